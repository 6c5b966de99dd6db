package com.pelsalio.moyuapp.utils;

import com.pelsalio.moyuapp.bean.guide.AllDialogBean;

import java.util.HashMap;
import java.util.Map;

/** Home dialogs that wait for a trigger, by dialog type (filled from ALL_DIALOG). */
public class ShowDialogHelper {
    /**
     * Shared static map; entries stay until removed or the process ends.
     */
    public static Map<String, AllDialogBean.ShowListDTO> extraDialogMap = new HashMap<>();
}
