package com.pelsalio.moyuapp.event;

/** EventBus event: reload the user's own info (e.g. after the coin balance changed). */
public class GetUserInfoEvent {
}
