package com.pelsalio.moyuapp.event;

/** EventBus event: online heartbeat tick (InLineService). */
public class InLineEvent {
}
