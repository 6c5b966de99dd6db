/*
 * Empty bean class with no fields or methods.
 */
package com.pelsalio.moyuapp.bean.wechat;

public class ApplyBean {
}
