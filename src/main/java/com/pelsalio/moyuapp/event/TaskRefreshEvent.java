package com.pelsalio.moyuapp.event;

/** EventBus event: task states changed; task lists reload. */
public class TaskRefreshEvent {
}
