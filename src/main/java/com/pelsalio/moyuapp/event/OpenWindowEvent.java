package com.pelsalio.moyuapp.event;

/** EventBus event: the user went to enable the notification / floating-window permission. */
public class OpenWindowEvent {
}
