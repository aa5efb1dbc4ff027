/*
 * Stand-in for the Zentero payment SDK's transaction type (outside code that is not served):
 * SYNC (completed at once) or ASYNC (completed after a redirect).
 */
package com.zentero.mobile.connect.provider;

public enum TransactionType {
    SYNC,
    ASYNC
}
