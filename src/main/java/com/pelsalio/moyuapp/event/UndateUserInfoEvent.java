package com.pelsalio.moyuapp.event;

/** EventBus event: the user's own info was changed (edit profile). */
public class UndateUserInfoEvent {
}
