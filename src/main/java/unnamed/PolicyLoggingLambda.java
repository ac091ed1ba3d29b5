/*
 * Coroutine body that reads a start Instant and then a PolicySnapshot from the owning
 * PlatformVerifier. When an event recorder is registered, it appends a "required_at" entry to that
 * recorder, and in every case it then logs the snapshot's four policy integers. invokeSuspend is a
 * state machine keyed on label: 0 makes the dataFlow call, 1 continues with the Instant and makes
 * the resultFlow call, and 2 continues with the snapshot. startTime carries the Instant across the
 * second suspension, and invoke starts a fresh copy built by create.
 */
package unnamed;

import j$.time.Instant;
import j$.util.DesugarCollections;

import java.util.Arrays;
import java.util.List;

final class PolicyLoggingLambda extends SuspendLambda implements Function2 {
    /**
     * Holds the Instant from the first call while the second call is suspended; label 2 reads it
     * back.
     */
    Object startTime;
    int label;
    final PlatformVerifier owner;

    public PolicyLoggingLambda(PlatformVerifier verifier, Continuation continuation) {
        super(2, continuation);
        owner = verifier;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        Object start_time;
        // Labels 0 and 1 share this branch. Label 0 makes the first call and, if that call does
        // not suspend, falls through to the label-1 steps with its value; label 1 arrives with
        // that value already in result.
        if (label == 0 || label == 1) {
            // A failed resumption value is rethrown here, before any cast.
            ResultKt.throwOnFailure(result);
            if (label == 0) {
                PlatformVerifier verifier = this.owner;
                // label is set before the call, so a later resumption enters at the label-1 steps.
                this.label = 1;
                result = verifier.dataFlow.w(this);
                if (result == suspended) {
                    return suspended;
                }
            }
            PlatformVerifier verifier = this.owner;
            Instant instant_val = (Instant) result;
            // Saved in a field because the next call can suspend, and this local would not survive
            // that.
            this.startTime = instant_val;
            this.label = 2;
            Object piped_result = verifier.resultFlow.w(this);
            if (piped_result == suspended) {
                return suspended;
            }
            result = piped_result;
            start_time = instant_val;
        } else {
            start_time = this.startTime;
            ResultKt.throwOnFailure(result);
        }
        PolicySnapshot policy = (PolicySnapshot) result;
        // Zero-length element array, so the fields list built from it below comes from an empty
        // map.
        Element[] empty_pairs = new Element[0];
        BackportPair registration = EventRecording.registration;
        // Nothing is appended when there is no registration or its holder yields no recorder; the
        // policy values below are logged either way.
        if (registration != null) {
            EventRecorder recorder = ((EventRecorderHolder) registration.second).recorder();
            if (recorder != null) {
                List fields_list = EventFields.toList(HashingUtil.toMap(Arrays.copyOf(empty_pairs, 0)));
                ProtoBuilder entry_builder = EventEntry.defaultInstance.newBuilder();
                // The builder copies its instance before the first write when that instance is not
                // mutable; the same check comes before each later write.
                if (!entry_builder.instance.isMutable()) {
                    entry_builder.copyOnWrite();
                }
                ProtoMessage entry_message = entry_builder.instance;
                EventEntry entry = (EventEntry) entry_message;
                // Sets the 2 bit of bitField along with the name required_at.
                entry.bitField = 2 | entry.bitField;
                entry.name = "required_at";
                if (!entry_message.isMutable()) {
                    entry_builder.copyOnWrite();
                }
                EventEntry entry_with_fields = (EventEntry) entry_builder.instance;
                ProtoList field_list = entry_with_fields.fields;
                // A list that cannot be modified is replaced by a mutable copy before bwv.d
                // receives it.
                if (!field_list.isModifiable()) {
                    entry_with_fields.fields = ProtoMessage.mutableCopy(field_list);
                }
                bwv.d(fields_list, entry_with_fields.fields);
                ProtoMessage generated_message = entry_builder.build();
                generated_message.getClass();
                EventEntry trace_span = (EventEntry) generated_message;
                // When the 1 bit of bitField is clear, the entry gets a timestamp: the stored
                // Instant, or Instant.now() if none was kept, converted by EventFields.toMillis.
                if ((trace_span.bitField & 1) == 0) {
                    if (start_time == null) {
                        start_time = Instant.now();
                        start_time.getClass();
                    }
                    // The builder from dynamicMethod(5, null) is merged from trace_span, so the
                    // timed entry keeps the name and fields and adds the timestamp.
                    ProtoBuilder timed_builder = (ProtoBuilder) trace_span.dynamicMethod(5, null);
                    timed_builder.mergeFrom(trace_span);
                    long time = EventFields.toMillis((Instant) start_time);
                    if (!timed_builder.instance.isMutable()) {
                        timed_builder.copyOnWrite();
                    }
                    EventEntry timed_entry = (EventEntry) timed_builder.instance;
                    timed_entry.bitField |= 1;
                    timed_entry.timestamp = time;
                    ProtoMessage created_instance = timed_builder.build();
                    created_instance.getClass();
                    trace_span = (EventEntry) created_instance;
                }
                // Reading current(), appending and calling update() all happen under
                // recorder.lock, so writers that use this lock cannot interleave between the read
                // and the update.
                synchronized (recorder.lock) {
                    ProtoMessage current_state = recorder.current();
                    ProtoBuilder state_builder = (ProtoBuilder) current_state.dynamicMethod(5, null);
                    state_builder.mergeFrom(current_state);
                    DesugarCollections.unmodifiableList(((EventLogState) state_builder.instance).entries).getClass();
                    if (!state_builder.instance.isMutable()) {
                        state_builder.copyOnWrite();
                    }
                    EventLogState log_state = (EventLogState) state_builder.instance;
                    ProtoList entries = log_state.entries;
                    // An entries list that cannot be modified is copied first; then trace_span is
                    // appended and the rebuilt state goes to recorder.update.
                    if (!entries.isModifiable()) {
                        log_state.entries = ProtoMessage.mutableCopy(entries);
                    }
                    log_state.entries.add(trace_span);
                    recorder.update(EventRecording.build(state_builder));
                }
            }
        }
        // Each policy value is logged as its own one-element record, in the order original,
        // target, enforced global, enforced session.
        Element[] policy_original = new Element[1];
        policy_original[0] = new Element("policy_original", Integer.valueOf(policy.original));
        EventLog.record(policy_original);
        Element[] policy_target = new Element[1];
        policy_target[0] = new Element("policy_target", Integer.valueOf(policy.target));
        EventLog.record(policy_target);
        Element[] policy_global = new Element[1];
        policy_global[0] = new Element("policy_enforced_global", Integer.valueOf(policy.enforcedGlobal));
        EventLog.record(policy_global);
        Element[] policy_session = new Element[1];
        policy_session[0] = new Element("policy_enforced_session", Integer.valueOf(policy.enforcedSession));
        EventLog.record(policy_session);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        Continuation continuation = create((CoroutineScope) obj, (Continuation) completion);
        return ((PolicyLoggingLambda) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PolicyLoggingLambda(owner, continuation);
    }
}
