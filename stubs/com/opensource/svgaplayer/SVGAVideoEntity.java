package com.opensource.svgaplayer;

/** Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded animation; the stand-in decodes nothing, so it has no frames. */
public class SVGAVideoEntity {
    /** Where it was decoded from. */
    final java.net.URL url;

    SVGAVideoEntity(java.net.URL url) {
        this.url = url;
    }
}
