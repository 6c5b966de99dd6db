/** Stand-in for FaceUnity's FaceUnityDataFactory (com.faceunity.nama.data): holds the beauty data factory. */
package com.faceunity.nama.data;

public class FaceUnityDataFactory {
    public final FaceBeautyDataFactory mFaceBeautyDataFactory = new FaceBeautyDataFactory();
}
