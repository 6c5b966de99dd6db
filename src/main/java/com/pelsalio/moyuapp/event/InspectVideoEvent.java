package com.pelsalio.moyuapp.event;

/** EventBus event, parsed from IM command msg_break_rule: the video check found a rule break. */
public class InspectVideoEvent {
}
