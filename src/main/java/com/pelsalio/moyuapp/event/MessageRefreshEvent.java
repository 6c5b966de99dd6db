package com.pelsalio.moyuapp.event;

/** EventBus event: the IM connection is up; message lists reload. */
public class MessageRefreshEvent {
}
