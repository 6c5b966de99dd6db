/**
 * Stand-in for FaceUnity's FaceBeautyDataFactory (com.faceunity.nama.data): the beauty settings a
 * FaceBeautyControlView edits. The renderer stand-in applies none, so it holds none.
 */
package com.faceunity.nama.data;

public class FaceBeautyDataFactory {
}
