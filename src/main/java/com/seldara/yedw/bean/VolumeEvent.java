package com.seldara.yedw.bean;

/**
 * EventBus event that the list fragments subscribe to. It carries no data.
 */
public class VolumeEvent {
}
