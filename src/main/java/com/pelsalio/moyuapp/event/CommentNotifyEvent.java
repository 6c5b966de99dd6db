package com.pelsalio.moyuapp.event;

/** EventBus event: a new moment comment/like notice arrived. */
public class CommentNotifyEvent {
}
