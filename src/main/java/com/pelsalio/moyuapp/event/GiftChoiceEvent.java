package com.pelsalio.moyuapp.event;

/** EventBus event: the chosen gift changed (GiftChoiceStore). */
public class GiftChoiceEvent {
}
