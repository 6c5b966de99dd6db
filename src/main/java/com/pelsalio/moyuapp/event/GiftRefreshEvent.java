package com.pelsalio.moyuapp.event;

/** EventBus event: the gift lists were reloaded; gift pages refresh. */
public class GiftRefreshEvent {
}
