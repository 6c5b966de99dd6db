package com.pelsalio.moyuapp.event;

/** EventBus event: an identity step was shared/finished; identity screens refresh. */
public class IdentityShareEvent {
}
