package unnamed

/** A continuation that names itself in toString (CoroutineHelpers.identityString). */
interface DispatchedCall
