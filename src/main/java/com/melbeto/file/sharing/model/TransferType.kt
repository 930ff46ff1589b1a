/*
 * Direction of a transfer, plus a separate value that marks it closed.
 */
package com.melbeto.file.sharing.model

enum class TransferType {
    TRANSFER_SEND,
    TRANSFER_RECEIVE,
    TRANSFER_CLOSE;
}
