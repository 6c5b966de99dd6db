/** Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean): the platforms this app signs in with. */
package com.umeng.socialize.bean;

/**
 * Only two here; Umeng's enum has many more platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
