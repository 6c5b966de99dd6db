package com.pelsalio.moyuapp.event;

/** EventBus event: the ID-card verification was submitted. */
public class SumbitCardEvent {
}
