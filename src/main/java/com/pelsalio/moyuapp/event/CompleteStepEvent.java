package com.pelsalio.moyuapp.event;

/** EventBus event: the current profile-completion step is done; go to the next one. */
public class CompleteStepEvent {
}
