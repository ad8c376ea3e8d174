/*
 * Measures wall-clock milliseconds since the last start or reset; isComplete is true only after
 * start and once more than duration ms have passed.
 */
package net.beldalio.ph;

public class Timer {
	private int duration;
	private int originDuration;
	private long beginTime;
	
	private boolean started;
	
	public Timer(int duration) {
		this.originDuration = duration;
		this.duration = originDuration;
		this.beginTime = 0;
		started = false;
	}
	
	public void start() {
		started = true;
		this.beginTime = System.currentTimeMillis();
	}
	
	public void stop() {
		started = false;
	}
	
	public boolean isComplete() {
		if(started) {
			if(System.currentTimeMillis() - beginTime > duration) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	public void reset() {
		start();
	}
	
	/**
	 * Sets the duration to the original plus the extra, not cumulatively: Timer(10).reset(5) gives
	 * 15.
	 */
	public void reset(int newDuration) {
		this.duration = originDuration + newDuration;
		start();
	}
	
	public boolean isStarted() {
		return started;
	}
	
	public int getDuration() {
		return duration;
	}
}
