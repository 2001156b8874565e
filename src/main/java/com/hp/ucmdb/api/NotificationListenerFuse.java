package com.hp.ucmdb.api;

/**
 * This interface shuld be implemented by listener (which implements also TopologyUpdateNotificationListener) for cases that TopologyUpdateNotificationListener queue size
 * will cross the max size specified.
 * 
 * <br>The callback method {@link #onMaxQueueSizeReached(int)}, will be called only once.
 * 
 */
@NotFinalAPI
public interface NotificationListenerFuse {

	/**
	 * This method will be called from other threads, each call to {@link #onMaxQueueSizeReached(int)} callback will be done with highest
	 * known queueSize.
	 * 
	 * <br>Before callback is called ,the queue will be cleared or destroyed based on {@link TopologyUpdateNotificationListener#clearQueueOnMaxQueueSize()} 
	 * 
	 * <br>Callback will be called only once.
	 * 
	 * */
	@NotFinalAPI
	public abstract void onMaxQueueSizeReached(int highestKnownQueueSize);

	/**
	 * The maximum queue size allowed before callback is called
	 * 
	 */
	@NotFinalAPI
	public abstract int getMaxQueueSize();

}
