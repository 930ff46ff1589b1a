/*
 * Send and receive progress states, each paired with a distinct integer code from 0 to 8.
 */
package com.melbeto.file.sharing.model

enum class TransferStatus(val value: Int) {
    NO_ACTION(0),
    TRANSFER_STARTED(1),
    TRANSFER_WAITING(2),
    TRANSFER_COMPLETE(3),
    TRANSFER_ONGOING(4),
    RECEIVE_COMPLETE(5),
    RECEIVE_STARTED(6),
    RECEIVE_ONGOING(7),
    TRANSFER_CANCELLED(8),
}
