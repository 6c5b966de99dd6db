/*
 * Holds a tag's text and whether it is selected; both can be changed after construction.
 */
package com.pelsalio.moyuapp.bean.evaluate;

public class TagBean {
    private String text;
    private boolean isChoice;

    public TagBean(boolean isChoice, String text) {
        this.isChoice = isChoice;
        this.text = text;
    }

    public String getText() {
        return text;
    }


    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public void setText(String text) {
        this.text = text;
    }
    /**
     * Leaves isChoice at its default false, so a tag built this way starts unselected.
     */
    public TagBean(String text) {
        this.text = text;
    }
}
