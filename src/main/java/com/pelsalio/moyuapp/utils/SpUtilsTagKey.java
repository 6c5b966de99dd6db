package com.pelsalio.moyuapp.utils;

import com.pelsalio.moyuapp.base.data.AgreementUrls;

/** Stored addresses the app puts in front of server-side names. */
public class SpUtilsTagKey {

    /** Base address of uploaded photos (the resource_url of the init params); "" before it is known. */
    public static String getOssPhotoPath() {
        // Never null, so callers can append a file name directly.
        return AgreementUrls.RESOURCE_URL == null ? "" : AgreementUrls.RESOURCE_URL;
    }
}
