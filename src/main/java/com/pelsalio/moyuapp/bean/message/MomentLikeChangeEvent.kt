/*
 * A stateless singleton with no fields, so the object itself is the entire signal.
 */
package com.pelsalio.moyuapp.bean.message

object MomentLikeChangeEvent
