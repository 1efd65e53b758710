/*
 * Collects each DiagnosisResult from a flow into shared output. Its summary becomes one line of
 * the StringBuilder and its details are merged into the map. The collector then switches to the
 * main dispatcher to hand the result to the callback, suspending until that is done.
 */
package com.lanvovo.domain.netdiagnostics;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import unnamed.DiagnosisResult;
import kotlinx.coroutines.Dispatchers;
import unnamed.FlowCollector;
import unnamed.MainDispatchers;

public final class DiagnosisResultCollector implements FlowCollector {
    public DiagnosisResultCollector(StringBuilder output, LinkedHashMap results, Function1 callback) {
        this.output = output;
        this.results = results;
        this.callback = callback;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        DiagnosisResult diagnosisResult = (DiagnosisResult) obj;
        this.output.append(diagnosisResult.summary).append("\n");
        // putAll lets a later result overwrite an earlier value under the same key.
        this.results.putAll(diagnosisResult.details);
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Reports the result to the callback on the main dispatcher
        Object m = kotlinx.coroutines.b.m(MainDispatchers.dispatcher,
                new NetworkDiagnosticTool$performDiagnosisAsync$1$2$1(this.callback, diagnosisResult, null), continuation);
        // COROUTINE_SUSPENDED is passed back so the caller resumes later; otherwise emit finishes
        // with Unit.
        if (m == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return m;
        }
        return Unit.INSTANCE;
    }

    public final Function1 callback;
    public final LinkedHashMap results;
    public final StringBuilder output;
}
