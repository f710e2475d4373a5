/*
 * Builds a fresh queue holding every RenameOperations constant once, in declaration order, so the
 * enum's order sets the executor's step order.
 */
package com.galrera.listening.musiclibrary.operation

import java.util.LinkedList
import java.util.Queue

object RenameOpHelper {
    fun getOperationList(): Queue<RenameOperations> {
        val operations = @Suppress("RemoveExplicitTypeArguments") LinkedList<RenameOperations>()
        for (operation in RenameOperations.values()) operations.add(operation)
        return operations
    }
}
