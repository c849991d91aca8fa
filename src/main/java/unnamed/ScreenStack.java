/*
 * Keeps a stack of screen records, ordered bottom to top, and moves each record through created,
 * started, resumed, closing and destroyed states as screens are opened, brought forward or closed.
 * Open operations and close requests go into a pending queue that the handler drains in order on
 * its thread; an action that returns false stays at the head until processPendingIfAny reschedules
 * the drain. While a transition runs, the animating flag makes new actions wait, and its
 * completion runnable finishes the lifecycle changes. Results are stored on the closing record and
 * delivered to the requesting screen when that record is destroyed.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ScreenStack {
    public final Context context;
    public final LayoutInflater inflater;
    public final Transitioner transitioner;
    public final TransitionCallbacks defaultCallbacks;
    /**
     * Used for any request or operation queued without callbacks; falls back to the no-op instance
     * when the constructor gets null.
     */
    public TransitionCallbacks callbacks;
    /**
     * Handed to each screen in attach; setHost only affects records created afterwards.
     */
    public Object host;
    /**
     * Index 0 is the bottom of the stack and the last index is the top. Records add themselves in
     * create and remove themselves in destroy.
     */
    public final ArrayList<Record> records;
    public final List<PendingAction> pendingActions;
    /**
     * Message 0 is the only one handled and means drain the pending queue.
     */
    public final Handler handler;
    /**
     * Stack-wide lifecycle: 1 idle, 2 started but not resumed, 4 resumed. Record.resume only acts
     * at 4 or above, and setUserVisible only at 2 or above.
     */
    public int currentState;
    /**
     * True from the start of a transition until its completion runnable runs; queued actions
     * return false in the meantime so they are retried.
     */
    public boolean animating;

    public ScreenStack(Context context, LayoutInflater inflater, Transitioner transitioner, TransitionCallbacks callbacks) {
        this.defaultCallbacks = new NoOpTransitionCallbacks();
        this.records = new ArrayList<>();
        // postResult adds from other threads while the main thread drains the queue.
        this.pendingActions = Collections.synchronizedList(new ArrayList<>());
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 0) {
                    runPendingActions();
                }
            }
        };
        // The stack starts idle, so records stay created and are not started until startIfIdle or
        // resumeTop runs.
        this.currentState = 1;
        this.context = context;
        this.inflater = inflater;
        this.transitioner = transitioner;
        this.callbacks = callbacks == null ? this.defaultCallbacks : callbacks;
    }

    /**
     * Runs three full passes from the last item to the first. All items are paused before any
     * stops and all stop before any destroy, since destroy only acts on a record in state 1, which
     * stop produces.
     */
    public static final void destroyAll(ArrayList<LifecycleItem> items) {
        int index;
        if (items != null) {
            for (index = items.size() - 1; index >= 0; index--) {
                items.get(index).pause();
            }
        }
        if (items != null) {
            for (index = items.size() - 1; index >= 0; index--) {
                items.get(index).stop();
            }
        }
        if (items != null) {
            for (index = items.size() - 1; index >= 0; index--) {
                // Destroy removes the record from records but not from items, so these index loops
                // are unaffected.
                items.get(index).destroy();
            }
        }
    }

    /**
     * Two top-down passes, pause then stop, leaving each visible record in state 1 ready to be
     * started again.
     */
    public static final void pauseAndStopAll(ArrayList<LifecycleItem> items) {
        int index;
        if (items != null) {
            for (index = items.size() - 1; index >= 0; index--) {
                items.get(index).pause();
            }
        }
        if (items != null) {
            for (index = items.size() - 1; index >= 0; index--) {
                items.get(index).stop();
            }
        }
    }

    public static final void pauseAll(ArrayList<LifecycleItem> items) {
        if (items != null) {
            for (int index = items.size() - 1; index >= 0; index--) {
                items.get(index).pause();
            }
        }
    }

    /**
     * userVisible is always true; hasWindowFocus true also resumes.
     */
    public static final void setVisibleHints(ArrayList<LifecycleItem> items, boolean hasWindowFocus) {
        if (items != null) {
            Iterator<LifecycleItem> it = items.iterator();
            while (it.hasNext()) {
                // Passing false for focus starts created records without resuming them.
                it.next().setUserVisible(true, hasWindowFocus);
            }
        }
    }

    /**
     * Returns null for a null list; otherwise one view per item in order, which may include null
     * views.
     */
    public static final ArrayList<View> collectViews(ArrayList<LifecycleItem> items) {
        if (items == null) {
            return null;
        }
        ArrayList<View> views = new ArrayList<>();
        Iterator<LifecycleItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            views.add(iterator.next().getView());
        }
        return views;
    }

    public static final ArrayList<Record> singletonList(Record value) {
        ArrayList<Record> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    /**
     * Copies records into a LifecycleItem list so the static lifecycle helpers can take them.
     */
    public final ArrayList<LifecycleItem> toEntryList(ArrayList<Record> list) {
        ArrayList<LifecycleItem> entries = new ArrayList<>();
        entries.addAll(list);
        return entries;
    }

    // Appends the retained records in [from, to) until the first non-retained one.
    public final void collectRange(ArrayList<Record> list, int from, int to) {
        // For records [A, B, C] where B is retained and C is not, from 1 to 3 adds only B; an
        // empty range adds nothing.
        for (int i = from; i < to; i++) {
            Record record = this.records.get(i);
            if (!record.isRetained()) {
                break;
            }
            list.add(record);
        }
    }

    public final boolean isNullOrEmpty(ArrayList<LifecycleItem> list) {
        return list == null || list.isEmpty();
    }

    // Records that have to be stopped when the given item is shown (adding) or that become visible again when it closes.
    public final ArrayList<LifecycleItem> collectFor(LifecycleItem item, boolean adding) {
        // Index is -1 when the item has not joined records yet, as for a newly created record.
        int index = this.records.indexOf(item);
        if (adding) {
            if (index < 0) {
                // A retained record leaves what is below it showing, so nothing has to be stopped.
                if (item.isRetained()) {
                    return null;
                }
                ArrayList<LifecycleItem> visible = new ArrayList<>();
                // Walks down from the top through records in states 2, 3, 4 or 5 and stops at the
                // first that is neither.
                for (int i = this.records.size() - 1; i >= 0; i--) {
                    Record record = this.records.get(i);
                    if (!record.isVisible() && !record.isResumed()) {
                        break;
                    }
                    visible.add(record);
                }
                return visible;
            }
            return null;
        }
        // On close, if any non-retained record sits above the item, closing it uncovers nothing.
        if (findLastNotKept(this.records.size() - 1, index + 1) != null) {
            return null;
        }
        index--;
        Record below = findLastNotKept(index, 0);
        // The first non-retained record under the item already being started or resumed means
        // nothing needs showing again.
        if (below != null && (below.isPaused() || below.isResumeState())) {
            return null;
        }
        // For [A, B, C] with B retained, closing C (index 2) while A is in state 1 gives
        // collectFrom(1), so [B, A].
        return collectFrom(index);
    }

    /**
     * Matches on operation.screenClass by identity, searching from the top; -1 when absent.
     */
    public final int indexOfClass(Class<? extends PageInfo> clazz) {
        int index = this.records.size() - 1;
        while (index >= 0) {
            if (this.records.get(index).operation.screenClass == clazz) {
                return index;
            }
            index--;
        }
        return -1;
    }

    /**
     * The records currently shown: the top record and any retained ones down to and including the
     * first non-retained record.
     */
    public final ArrayList<LifecycleItem> getTopRecordsList() {
        return collectFrom(this.records.size() - 1);
    }

    /**
     * Only searches the shown group: it checks the first non-retained record it meets and then
     * stops.
     */
    public final Record findFromBackByScreen(Class<? extends PageInfo> clazz, int startIndex) {
        int i = startIndex;
        while (i >= 0) {
            Record record = this.records.get(i);
            if (record.operation.screenClass == clazz) {
                return record;
            }
            if (!record.isRetained()) {
                break;
            }
            i--;
        }
        return null;
    }

    // Collects records from startIndex downwards, up to and including the first non-retained one.
    public final ArrayList<LifecycleItem> collectFrom(int startIndex) {
        // A start index of -1 yields an empty list.
        ArrayList<LifecycleItem> list = new ArrayList<>();
        for (int i = startIndex; i >= 0; i--) {
            Record record = this.records.get(i);
            list.add(record);
            if (!record.isRetained()) {
                break;
            }
        }
        return list;
    }

    /**
     * Closes the record found for the payload. Returning true drops the request from the queue;
     * false keeps it queued for retry after the running transition ends.
     */
    public final boolean handleRequest(Request request) {
        boolean started = true;
        Record record = findRecord(request.payload);
        if (record == null) {
            return true;
        }
        // The request is filled in before the destroyed check, so a caller can read these fields
        // even when nothing is closed.
        request.record = record;
        request.screenClass = record.operation.screenClass;
        request.view = record.getView();
        if (record.isDestroyed()) {
            return true;
        }
        // Returning false leaves the request at the queue head; destroy or resume of a record
        // later calls processPendingIfAny to retry it.
        if (this.animating) {
            return false;
        }
        // Animation only happens when the stack is resumed (state 4), the record is in states 2 to
        // 5 and the request asks for it.
        if (this.currentState <= 2 || !record.isActive() || !request.animate) {
            started = false;
        }
        // Computed before the record is stopped, while its index in records still reflects the
        // stack.
        ArrayList<LifecycleItem> uncovered = collectFor(record, false);
        if (started) {
            animating = true;
            record.pause();
            // State 5 keeps isVisible() true, so the later stop() still drops the record to 1,
            // which destroy() needs. Until then deliverResult sees it as stopping and returns
            // false.
            record.state = 5;
            Runnable afterClose = new Runnable() {
                @Override
                public void run() {
                    record.stop();
                    record.destroy();
                    setVisibleHints(uncovered, true);
                    animating = false;
                }
            };
            ArrayList<View> views = new ArrayList<>();
            views.add(record.getView());
            Transitioner.PushTransition transition = new Transitioner.PushTransition(request.screenHost, request.callbacks, uncovered, views, afterClose);
            this.transitioner.push(transition);
            return true;
        }
        // Without animation the record is stopped, destroyed and the uncovered records are started
        // and resumed at once.
        record.stop();
        record.destroy();
        setVisibleHints(uncovered, true);
        return true;
    }

    /**
     * One screen per record, from bottom to top; entries can be null for records whose create did
     * not run.
     */
    public ArrayList<PageInfo> getScreens() {
        ArrayList<PageInfo> screens = new ArrayList<>();
        Iterator<Record> it = this.records.iterator();
        while (it.hasNext()) {
            screens.add(it.next().getScreen());
        }
        return screens;
    }

    public final void clearRecords() {
        ArrayList<LifecycleItem> entries = new ArrayList<>();
        // A copy is needed because each destroy removes its record from records during the loops.
        entries.addAll(this.records);
        destroyAll(entries);
        // Clears records that destroy skipped because they were never in state 1 after stopping.
        this.records.clear();
    }

    /**
     * Queues a close; callbacks default to the stack's own before the action is queued.
     */
    public final void enqueueRequest(Request request) {
        if (request.callbacks == null) {
            request.callbacks = this.callbacks;
        }
        this.pendingActions.add(new PendingAction() {
            @Override
            public boolean perform() {
                return handleRequest(request);
            }
        });
        // Posting instead of running here keeps queued actions in order and runs them on the
        // handler's thread.
        this.handler.obtainMessage(0).sendToTarget();
    }

    public final void postResult(Payload payload, int resultCode, SavedState data) {
        // On the main thread the result is stored directly, skipping the queue.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            storeResult(payload, resultCode, data);
            return;
        }
        this.pendingActions.add(new PendingAction() {
            @Override
            public boolean perform() {
                return storeResult(payload, resultCode, data);
            }
        });
        this.handler.obtainMessage(0).sendToTarget();
    }

    /**
     * Always returns true, so a result for a missing record is dropped instead of blocking the
     * queue.
     */
    public final boolean storeResult(Payload payload, int resultCode, SavedState data) {
        Record record = findRecord(payload);
        if (record != null) {
            // The result waits in the record; destroy() later passes it, with the request code,
            // to deliverResult.
            record.resultCode = resultCode;
            record.resultData = data;
        }
        return true;
    }

    /**
     * Queues an open or bring-forward; like enqueueRequest it fills in default callbacks first.
     */
    public final void enqueueOperation(Operation operation) {
        if (operation.callbacks == null) {
            operation.callbacks = this.callbacks;
        }
        this.pendingActions.add(new PendingAction() {
            @Override
            public boolean perform() {
                return performOperation(operation);
            }
        });
        this.handler.obtainMessage(0).sendToTarget();
    }

    /**
     * True means nothing more to do (no record, or it is destroyed); false means the record is
     * stopped or stopping and the result was not dispatched.
     */
    public final boolean deliverResult(Payload payload, int requestCode, int resultCode, SavedState data) {
        Record record = findRecord(payload);
        if (record == null) {
            return true;
        }
        if (record.isDestroyed()) {
            return true;
        }
        if (record.isStopped() || record.isStopping()) {
            return false;
        }
        record.dispatchResult(requestCode, resultCode, data);
        return true;
    }

    /**
     * A payload's page takes priority over its view. When the page is given but not found, or its
     * record has no view yet, null is returned without trying the view.
     */
    public final Record findRecord(Payload payload) {
        PageInfo screen = payload.getPage();
        if (screen != null) {
            Record screenRecord = findByScreen(screen);
            if (screenRecord == null) {
                return null;
            }
            if (screenRecord.getView() == null) {
                return null;
            }
            return screenRecord;
        }
        View callbackView = payload.getView();
        if (callbackView != null) {
            return findByView(callbackView);
        }
        return null;
    }

    /**
     * Runs actions first in, first out. Each stays at the head while it performs and is removed
     * only on success; on false the drain stops and the action waits for the next message.
     */
    public final void runPendingActions() {
        while (!this.pendingActions.isEmpty()) {
            if (this.pendingActions.get(0).perform()) {
                // Other methods only append to this list, so the head being removed is the one
                // just performed.
                this.pendingActions.remove(0);
            } else {
                return;
            }
        }
    }

    /**
     * Called after a record resumes or is destroyed, the points where a waiting action may now
     * succeed.
     */
    public final void processPendingIfAny() {
        if (!this.pendingActions.isEmpty()) {
            this.handler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * Opens a screen or brings an existing one forward according to operation flags. Returns false
     * only while animating; every other path returns true, so the operation leaves the queue.
     */
    public final boolean performOperation(Operation operation) {
        if (this.animating) {
            return false;
        }
        boolean animateRequested = operation.animate;
        int state = this.currentState;
        // Below resumed state there is nothing on screen to animate.
        if (state <= 2) {
            animateRequested = false;
        }
        // While idle, the views of the shown group are detached, from its lowest non-retained
        // record up to the top.
        if (state < 2) {
            int lastIndex = findLastNotKeptIndex(this.records.size() - 1, 0);
            int size = this.records.size();
            for (int i = lastIndex; lastIndex >= 0 && i < size; i++) {
                Record visibleRecord = this.records.get(i);
                this.transitioner.detachView(visibleRecord.getView());
            }
        }
        Record record = null;
        ArrayList<Record> addedRecords = null;
        ArrayList<LifecycleItem> stoppedRecords = null;
        ArrayList<LifecycleItem> removedRecords = null;
        // Flag 2: bring the matched record forward and stop the records from the highest
        // non-retained one above it to the top.
        if (operation.hasFlag(2)) {
            Class<?> screenClass = operation.targetClass;
            int index;
            if (screenClass != null) {
                index = findIndexByClassAt(screenClass, 0);
            } else {
                index = indexOfClass(operation.screenClass);
            }
            if (index >= 0) {
                record = this.records.get(index);
                int next = index + 1;
                // Highest non-retained record above the match, or -1 when everything above it is
                // retained.
                int last = findLastNotKeptIndex(this.records.size() - 1, next);
                if (last >= 0) {
                    stoppedRecords = new ArrayList<>();
                    for (int i = last; i <= this.records.size() - 1; i++) {
                        stoppedRecords.add(this.records.get(i));
                    }
                }
                addedRecords = singletonList(record);
                // The retained records directly above the match move with it, up to the first
                // non-retained one.
                collectRange(addedRecords, next, last < 0 ? this.records.size() : last);
            }
        } else if (operation.hasFlag(8)) {
            Class<?> screenClass = operation.targetClass;
            if (screenClass != null) {
                record = findByClass(screenClass);
            } else {
                record = findByScreenClass(operation.screenClass);
            }
            if (record != null) {
                int index = this.records.indexOf(record);
                addedRecords = singletonList(record);
                collectRange(addedRecords, index + 1, this.records.size());
            }
        } else if (operation.hasFlag(4)) {
            int index = operation.index;
            Class<?> screenClass = operation.targetClass;
            if (screenClass != null) {
                index = findIndexByClassAt(screenClass, index);
            } else {
                index = indexOfClass(operation.screenClass);
            }
            if (index >= 0) {
                record = this.records.get(index);
                int next = index + 1;
                int nextNonKept = findNextNonKept(next);
                if (nextNonKept >= 0) {
                    removedRecords = new ArrayList<>();
                    for (int i = nextNonKept; i <= this.records.size() - 1; i++) {
                        removedRecords.add(this.records.get(i));
                    }
                }
                addedRecords = singletonList(record);
                collectRange(addedRecords, next, nextNonKept < 0 ? this.records.size() : nextNonKept);
            }
        } else if (!operation.hasFlag(16) && !operation.hasFlag(1)) {
            return true;
        }
        ArrayList<LifecycleItem> addedItems;
        if (record != null) {
            // Removing and re-appending moves the records to the top while keeping their order.
            for (Record moved : addedRecords) {
                this.records.remove(moved);
            }
            Iterator<Record> it = addedRecords.iterator();
            while (it.hasNext()) {
                this.records.add(it.next());
            }
            addedItems = toEntryList(addedRecords);
            // A pure reorder only pauses the moved records so they can resume directly; otherwise
            // they are stopped to go through onStart again.
            if (isNullOrEmpty(removedRecords) && isNullOrEmpty(stoppedRecords)) {
                pauseAll(addedItems);
                animateRequested = false;
            } else {
                pauseAndStopAll(addedItems);
            }
            // Read and cleared by the next start or resume of the record.
            record.savedState = operation.savedState;
        } else {
            Record created = new Record(operation);
            operation.record = created;
            // Called while the new record is not in records, so collectFor takes its adding path
            // and returns the visible records it will cover.
            stoppedRecords = collectFor(created, true);
            addedItems = toEntryList(singletonList(created));
            // When page creation fails the operation is still dropped, not retried.
            if (!this.transitioner.createPage(operation)) {
                return true;
            }
        }
        if (animateRequested) {
            this.animating = true;
            final ArrayList<LifecycleItem> toDestroy = removedRecords;
            final ArrayList<LifecycleItem> toStop = stoppedRecords;
            final ArrayList<LifecycleItem> toShow = addedItems;
            // Destroyed records leave the screen when there are any, otherwise the stopped ones;
            // the list may be null when both are.
            ArrayList<View> outgoingViews = removedRecords != null ? collectViews(removedRecords) : collectViews(stoppedRecords);
            ArrayList<View> incomingViews = collectViews(addedItems);
            Runnable afterTransition = new Runnable() {
                @Override
                public void run() {
                    destroyAll(toDestroy);
                    pauseAndStopAll(toStop);
                    setVisibleHints(toShow, true);
                    animating = false;
                }
            };
            Transitioner.PopTransition transition = new Transitioner.PopTransition(operation.screenHost, operation.callbacks, outgoingViews, incomingViews, afterTransition);
            this.transitioner.pop(transition);
            // Started without focus during the transition, so they get onStart but no resume and
            // no visibility notice until the completion runnable runs.
            Iterator<LifecycleItem> it = addedItems.iterator();
            while (it.hasNext()) {
                it.next().setUserVisible(false, false);
            }
        } else {
            // Each helper skips a null list, so missing lists are fine here.
            destroyAll(removedRecords);
            pauseAndStopAll(stoppedRecords);
            setVisibleHints(addedItems, true);
        }
        return true;
    }

    /**
     * Reads the top record's operation.targetClass, not its screenClass.
     */
    public final Class<?> getTopClass() {
        if (this.records.isEmpty()) {
            return null;
        }
        return this.records.get(this.records.size() - 1).operation.targetClass;
    }

    public final PageInfo getTopScreen() {
        if (this.records.isEmpty()) {
            return null;
        }
        return this.records.get(this.records.size() - 1).getScreen();
    }

    /**
     * Only acts while idle; starts the shown group without resuming it.
     */
    public final void startIfIdle() {
        if (this.currentState != 1) {
            return;
        }
        this.currentState = 2;
        setVisibleHints(getTopRecordsList(), false);
    }

    /**
     * The state is set before stopping so stop skips detaching views.
     */
    public final void resetToInitial() {
        this.currentState = 1;
        pauseAndStopAll(getTopRecordsList());
    }

    /**
     * Sets state 4 first because Record.resume only acts when the stack state is 4 or above.
     */
    public final void resumeTop() {
        this.currentState = 4;
        setVisibleHints(getTopRecordsList(), true);
    }

    /**
     * Back to state 2 so later setUserVisible calls start records without resuming them.
     */
    public final void pauseTop() {
        this.currentState = 2;
        pauseAll(getTopRecordsList());
    }

    public final void setHost(Object newHost) {
        this.host = newHost;
    }

    /**
     * Identity match from the bottom up; null when no record holds the view.
     */
    public final Record findByView(View view) {
        Iterator<Record> it = this.records.iterator();
        while (it.hasNext()) {
            Record record = it.next();
            if (record.getView() == view) {
                return record;
            }
        }
        return null;
    }

    public final Record findByScreen(PageInfo screen) {
        Iterator<Record> it = this.records.iterator();
        while (it.hasNext()) {
            Record record = it.next();
            if (record.getScreen() == screen) {
                return record;
            }
        }
        return null;
    }

    /**
     * Searches only the shown group, from the top down to the first non-retained record.
     */
    public final Record findByClass(Class<?> clazz) {
        return findByClassFrom(clazz, this.records.size() - 1);
    }

    public final Record findByScreenClass(Class<? extends PageInfo> clazz) {
        return findFromBackByScreen(clazz, this.records.size() - 1);
    }

    /**
     * Like findFromBackByScreen but matches operation.targetClass.
     */
    public final Record findByClassFrom(Class<?> clazz, int startIndex) {
        int i = startIndex;
        while (i >= 0) {
            Record record = this.records.get(i);
            if (record.operation.targetClass == clazz) {
                return record;
            }
            if (!record.isRetained()) {
                break;
            }
            i--;
        }
        return null;
    }

    // Searches from the top; the counter drops on every record visited, not only on matches.
    public final int findIndexByClassAt(Class<?> clazz, int index) {
        for (int i = this.records.size() - 1; i >= 0; i--) {
            index--;
            // With three matching records and index 2: at i = 2 the counter is 1, so no; at i = 1
            // it is 0, so 1 is returned. With index 0 the top match is returned.
            if (this.records.get(i).operation.targetClass == clazz && index <= 0) {
                return i;
            }
            // A match at the bottom record is returned even when the counter is still above zero.
            if (this.records.get(i).operation.targetClass == clazz && i == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First non-retained record at or above index; -1 when there is none.
     */
    public final int findNextNonKept(int index) {
        for (int i = index; i < this.records.size(); i++) {
            if (!this.records.get(i).isRetained()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches from fromIndex down to toIndex inclusive; -1 when every record in range is retained
     * or the range is empty.
     */
    public final int findLastNotKeptIndex(int fromIndex, int toIndex) {
        int i = fromIndex;
        while (i >= toIndex) {
            if (!this.records.get(i).isRetained()) {
                return i;
            }
            i--;
        }
        return -1;
    }

    public final Record findLastNotKept(int fromIndex, int toIndex) {
        int i = fromIndex;
        while (i >= toIndex) {
            Record record = this.records.get(i);
            if (!record.isRetained()) {
                return record;
            }
            i--;
        }
        return null;
    }

    // Lifecycle state: 1 created, 2 started, 4 resumed, 5 closing, 6 destroyed.
    public class Record implements LifecycleItem {
        public final Operation operation;
        public View view;
        public PageInfo screen;
        /**
         * Set by storeResult and passed on to the requesting screen when this record is destroyed.
         */
        public SavedState resultData;
        public SavedState savedState;
        public int state;
        public int resultCode;

        public Record(Operation operation) {
            this.operation = operation;
            // State 0 until create succeeds; no lifecycle method acts on it before then.
            this.state = 0;
        }

        @Override
        public boolean create(Operation operation) {
            try {
                // Needs a no-argument constructor; any throwable here or in attach or restore
                // makes create return false.
                this.screen = operation.screenClass.newInstance();
                this.state = 1;
                ScreenStack.this.records.add(this);
                this.screen.attach(this.operation.arguments, ScreenStack.this.context, ScreenStack.this.inflater, ScreenStack.this.host);
                // The status payload's code is copied into the saved state as its request code
                // before the screen restores from it.
                if (this.operation.statusPayload != null) {
                    this.operation.savedState.requestCode = this.operation.statusPayload.code;
                }
                this.screen.restoreState(this.operation.savedState);
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        }

        @Override
        public View getView() {
            return this.view;
        }

        @Override
        public boolean isRetained() {
            // A retained record keeps the one below it in the shown group, so searches and group
            // collection continue past it.
            return this.operation.hasFlag(16);
        }

        @Override
        public View createView(ViewGroup parent) {
            try {
                this.view = this.screen.createView(parent);
                return this.view;
            } catch (Throwable throwable) {
                // On failure the view is null, so findRecord by screen will not return this
                // record.
                this.view = null;
                return null;
            }
        }

        /**
         * Acts only when the stack is resumed and the record is in state 2 or 3; screen exceptions
         * are swallowed so the state change stands.
         */
        public void resume() {
            if (ScreenStack.this.currentState >= 4) {
                if (isStartedOrPaused()) {
                    this.state = 4;
                    if (this.savedState != null) {
                        try {
                            this.screen.restoreInstanceState(this.savedState);
                        } catch (Throwable ignored) {
                        }
                        this.savedState = null;
                    }
                    try {
                        this.screen.onResume();
                    } catch (Throwable ignored) {
                    }
                    // A resumed record may unblock a queued action that returned false.
                    ScreenStack.this.processPendingIfAny();
                }
            }
        }

        @Override
        public void pause() {
            // Only a resumed record goes back to state 2 and gets onPause.
            if (isResumed()) {
                this.state = 2;
                try {
                    this.screen.onPause();
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public void stop() {
            // Pausing first turns state 4 into 2, which isVisible accepts; without it a resumed
            // record would never stop.
            pause();
            if (isVisible()) {
                this.state = 1;
                // In idle state the views were already detached by performOperation.
                if (ScreenStack.this.currentState > 1) {
                    ScreenStack.this.transitioner.detachView(this.view);
                }
                try {
                    this.screen.onStop();
                } catch (Throwable ignored) {
                }
            }
        }

        @Override
        public void destroy() {
            // Only a stopped record (state 1) can be destroyed, so stop must run first.
            if (this.state == 1) {
                this.state = 6;
                ScreenStack.this.transitioner.removeView(this.view);
                try {
                    this.screen.onDestroy();
                } catch (Throwable ignored) {
                }
                ScreenStack.this.records.remove(this);
                StatusPayload statusPayload = this.operation.statusPayload;
                if (statusPayload != null) {
                    // Sends the stored result code and data to the screen that started this one,
                    // tagged with the status payload's code.
                    ScreenStack.this.deliverResult(statusPayload.payload, statusPayload.code, this.resultCode, this.resultData);
                }
                ScreenStack.this.processPendingIfAny();
            }
        }

        public void dispatchResult(int requestCode, int resultCode, SavedState data) {
            try {
                this.screen.dispatchResult(requestCode, resultCode, data);
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void setUserVisible(boolean userVisible, boolean hasWindowFocus) {
            // Below stack state 2 neither starting nor resuming happens.
            if (ScreenStack.this.currentState >= 2) {
                if (isCreated()) {
                    this.state = 2;
                    if (userVisible) {
                        ScreenStack.this.transitioner.notifyVisible(this.operation.tag);
                    }
                    if (this.savedState != null) {
                        try {
                            this.screen.restoreInstanceState(this.savedState);
                        } catch (Throwable ignored) {
                        }
                        this.savedState = null;
                    }
                    try {
                        this.screen.onStart();
                    } catch (Throwable ignored) {
                    }
                }
                // The record must already be started or paused; resume itself then also needs
                // stack state 4.
                if (hasWindowFocus && isStartedOrPaused()) {
                    resume();
                }
            }
        }

        public final PageInfo getScreen() {
            return this.screen;
        }

        public final boolean isResumed() {
            return this.state == 4;
        }

        public final boolean isActive() {
            // True for started, paused, resumed and closing records.
            return this.state >= 2 && this.state < 6;
        }

        public final boolean isCreated() {
            return this.state == 1;
        }

        public final boolean isPaused() {
            return this.state == 2;
        }

        public final boolean isStartedOrPaused() {
            return this.state == 2 || this.state == 3;
        }

        public final boolean isStopping() {
            return this.state == 5;
        }

        public final boolean isStopped() {
            return this.state == 3;
        }

        public final boolean isVisible() {
            // Excludes resumed state 4, which is why stop pauses first.
            return this.state == 2 || this.state == 5 || this.state == 3;
        }

        public final boolean isDestroyed() {
            return this.state == 6;
        }

        public final boolean isResumeState() {
            return this.state == 4;
        }
    }

    /**
     * Returning true removes the action from the queue; false keeps it at the head and halts the
     * drain.
     */
    public interface PendingAction {
        boolean perform();
    }
}
