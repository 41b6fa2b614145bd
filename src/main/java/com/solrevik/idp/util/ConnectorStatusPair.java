/*
 * Queue-length counter paired with a timestamp, shared across threads, with both values held in
 * one immutable Pair behind an AtomicReference so they are always replaced together. Every update
 * reads the current pair, builds a replacement, and retries compareAndSet until no other thread
 * swapped the pair in between.
 */
package com.solrevik.idp.util;

import java.util.concurrent.atomic.AtomicReference;

public class ConnectorStatusPair {

	private AtomicReference<Pair> values;

	public ConnectorStatusPair(int qLength, long timeStamp) {
        values = new AtomicReference<Pair>(new Pair(qLength, timeStamp));
    }
	
	/**
	 * Each getter reads the current pair on its own, so calling both in turn may return values
	 * from two different pairs.
	 */
	public int getQLength() {
		return values.get().qLength;
	}
	
	public long getTimeStamp() {
		return values.get().timeStamp;
	}
	
	public int incrementAndGetQLength() {
		Pair oldPair, newPair;
		do{
		
			oldPair = values.get();
			newPair = new Pair(oldPair.qLength + 1, oldPair.timeStamp);
		}while(!values.compareAndSet(oldPair, newPair));
		return newPair.qLength;
	}

	public int decrementAndGetQLength() {
		Pair oldPair, newPair;
		do{
			oldPair = values.get();
			newPair = new Pair(oldPair.qLength - 1, oldPair.timeStamp);
		}while(!values.compareAndSet(oldPair, newPair));
		return newPair.qLength;
	}

	/**
	 * Sets the timestamp to now if at least interval milliseconds have passed since the stored one.
	 * @param interval
	 * @return true if the timestamp was updated
	 */
	public boolean compareAndSetTimeStamp(int interval) {
		// Example: stored 1000, interval 1000, now 1500 gives false; now 2000 stores 2000 and
		// returns true. A retry re-reads a winner's newer timestamp, so within one interval only
		// one caller gets true.
		Pair oldPair, newPair;
		do{
			oldPair = values.get();
			long now = System.currentTimeMillis();
			if (now - oldPair.timeStamp < interval){
				return false;
			}
			newPair = new Pair(oldPair.qLength, now);
		}while(!values.compareAndSet(oldPair, newPair));
		return true;
	}
	
	/**
	 * Compared by reference in compareAndSet, so replacing the whole object is what makes a change
	 * to either field visible as a conflict.
	 */
	private static class Pair {
		final int qLength;
		final long timeStamp;

		public Pair(int qLength, long timeStamp) {
			this.qLength = qLength;
			this.timeStamp = timeStamp;
		}
	}	
}
