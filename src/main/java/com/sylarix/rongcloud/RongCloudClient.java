/*
 * Second name for RongCloudManager; since its constructor is private, getInstance called through
 * it returns the shared RongCloudManager.
 */
package com.sylarix.rongcloud;

/** The RongCloud facade, as the product screens name it. */
public class RongCloudClient extends RongCloudManager {
    private RongCloudClient() {
    }
}
