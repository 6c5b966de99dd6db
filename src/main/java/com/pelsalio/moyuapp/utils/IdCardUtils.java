/*
 * Reads the birth date from a 15 or 18 character ID number and computes the age in whole years
 * from it.
 */
package com.pelsalio.moyuapp.utils;

import java.util.Calendar;

public class IdCardUtils {

    /**
     * 由身份证号码获取年龄
     *
     * @param idCard 15位或18位身份证
     * @return int 年龄
     */
    public static int getAgeFromIdCard(String idCard) {

        // An invalid format returns -1 before any parsing. The regex guarantees that positions 6
        // to 13 are digits, so parseInt cannot fail below.
        if (IdCardUtils.isIdCardNum(idCard) == false) {
            return -1;
        }

        //获取出生日期
        // 15位身份证的出生日期是6位 yyMMdd，年份补上19
        String birth = idCard.length() == 15 ? "19" + idCard.substring(6, 12) : idCard.substring(6, 14);
        int year = Integer.parseInt(birth.substring(0, 4));
        int month = Integer.parseInt(birth.substring(4, 6));
        int day = Integer.parseInt(birth.substring(6, 8));

        //获取当前时间
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);

        //计算年龄
        int age = yearNow - year;
        boolean isBeforeMonth = (monthNow < month);
        boolean isBeforeDay = (monthNow == month && dayNow < day);
        // Subtracts one when this year's birthday has not arrived yet. For example, someone born
        // in month 8 and checked in month 7 thirty years later gives 30 - 1 = 29.
        if (isBeforeMonth || isBeforeDay) {
            age--;
        }

        return age;
    }

    //验证身份证是否有效
    public static boolean isIdCardNum(String id) {
        // Accepts exactly 15 digits, or 17 digits followed by a digit or X/x; a null id throws
        // NullPointerException.
        String regex = "^\\d{15}$|^\\d{17}[0-9Xx]$";
        if (id.matches(regex)) {
            return true;
        } else {
            System.out.println("Format Error!");
            return false;
        }
    }

}
