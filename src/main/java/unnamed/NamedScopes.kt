package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** A scope of its own on [context], named [name]; one failed child leaves the others running. */
fun namedScope(context: CoroutineContext, name: String): CoroutineScope =
    CoroutineScope(SupervisorJob() + context + CoroutineName(name))
