/*
 * Holds a single integer verification status and no other data.
 */
package com.pelsalio.moyuapp.bean.base

data class IdentityHeadBean(
    val verifyStatus: Int
)
