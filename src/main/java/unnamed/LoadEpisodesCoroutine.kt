package unnamed

import com.landafen.models.SeriesInfo

class LoadEpisodesCoroutine {
    suspend fun invokeCase0(scope: v80, animeId: String, viewModel: EpisodesViewModel) {

        val seasonListState = viewModel.seasonListState
        val seasonsState = viewModel.seasonsState
        seasonsState.f(rk3.a)
        // Cleared before loading, so a failed seasons result leaves ready false.
        viewModel.ready = false
        viewModel.playTargetState.f(null)
        val listJob = oe5.b(scope, null, lw(viewModel, animeId, null, 9), 3)
        val seasonsResult =
            f4.m("EpisodesViewModel", se0(viewModel, animeId, null, 1))
        // список ждём не дольше 1,5 с, иначе дожидаемся его после публикации результата
        val list =
            if (seasonsResult is sk3) rk7.l(1500L, f5(listJob, null, 3)) as List<*>? else null
        // The list is set before the seasons result, so it is already in place when that result
        // appears.
        if (list != null) {
            seasonListState.f(list)
        }
        seasonsState.f(seasonsResult)
        // On any result other than sk3, ready stays false and the list job's result is never read.
        if (seasonsResult !is sk3) {
            return
        }
        if (list == null) {
            // Reached only when the 1.5 s wait gave null; the list then follows the result.
            seasonListState.f(listJob.g())
        }
        // Set only after both states are filled, just before the play target is computed.
        viewModel.ready = true
        viewModel.updatePlayTarget()
    }

    suspend fun invokeCase1(
        responseRef: er2,
        entryRef: er2,
        call: r92,
        request: w92
    ): Any? {
        entryRef.y = call.j(
            entryRef.y as ip2?,
            responseRef.y as w92?,
            request
        )
        r92.f(request)

        if (entryRef.y != null) {
            // есть сохранённая запись — результат строится из неё
            responseRef.y = call.i(entryRef.y as ip2)
            val source = call.g(entryRef.y as ip2)
            return q63(source, r92.d(call.a, (responseRef.y as w92?)?.d?.a()), fd0.NETWORK)
        }

        val response =
            request.e
                ?: run {
                    xt.p("body == null")
                    return null
                }
        val body = mb1.q(response) as es
        // Only a body with z above zero yields a result; otherwise null.
        if (body.z > 0L) {
            val source =
                r63(body, call.c(), null)

            return q63(source, r92.d(call.a, request.d.a()), fd0.NETWORK)
        }

        return null
    }

    suspend fun invokeCase2(
        mutex: yy2,
        library: SeriesStore,
        entry: SeriesInfo
    ) {
        mutex.b()
        // The finally block runs d() even if update throws.
        try {
            library.update(entry)
        } finally {
            mutex.d()
        }
    }
}
