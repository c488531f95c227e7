/*
 * Queues one ad unit id for PendingAdLoader to replay.
 */
package ads

data class UnitAdRequest(
    var unitId: String
)
