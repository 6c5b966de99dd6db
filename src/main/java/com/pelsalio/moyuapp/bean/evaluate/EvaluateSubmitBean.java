/*
 * Declares an empty type with no fields or methods.
 */
package com.pelsalio.moyuapp.bean.evaluate;

public class EvaluateSubmitBean {
}
