/*
 * Keeps four untyped slots whose contents depend on which constructor filled them, and each method
 * casts the slots back to the types it needs. As a result, a method works only on an instance
 * built by the matching constructor; a mismatch fails with ClassCastException. The covered jobs
 * include pointer input dispatch (root node, path tracker, state tracker, hit results), fragment
 * bookkeeping (mode 4), a JSON record that tracks changed fields (className constructors), and
 * terms-agreement requests. Others are token caching, a lazy cache of measured items, a
 * depth-first dependency sort with pooled lists (mode 3), and Base64 output of byte slots.
 */
package app.fragment

import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManagerViewModel
import androidx.fragment.app.FragmentState
import androidx.fragment.app.FragmentStateManager
import api.ApiClient
import asynctask.AsyncResult
import asynctask.AsyncResults
import asynctask.SuccessStep
import client.ClientContext
import codecs.Decoder
import codecs.Encoder
import com.google.firebase.iid.FirebaseInstanceId
import common.AgreeResult
import compact.CompactArrayMap
import compact.CompactCache
import compact.CompactMap
import dates.DateFormats
import delivery.Dispatcher
import errors.DataException
import idresult.TokenResult
import java.text.ParseException
import java.util.Collections
import java.util.Date
import layout.Coordinates
import layout.Subcomposer
import node.HitResults
import node.TreeNode
import org.json.JSONException
import org.json.JSONObject
import pointer.Consumption
import pointer.NodeGroup
import pointer.PointerBatch
import pointer.PointerChange
import pointer.PointerFilter
import pointer.PointerKey
import pointer.PointerKind
import pointer.PointerNode
import pointer.PointerStateTracker
import pointer.RawPointer
import pointer.RawPointerEvent
import pointer.ScreenMapper
import pointerutil.PointerChanges
import pooling.ObjectPool
import pooling.PoolNode
import results.StartResult
import stacktrace.StackTraceFilter
import stores.KeyValueStore
import suppliers.ValueSource
import terms.AccountStore
import app.chip.AgreementStep
import terms.ConfigSource
import terms.FeatureFlags
import app.chip.JsonDecodeException
import terms.JsonEncodeException
import terms.MessageInbox
import terms.OptionSet
import terms.PhaseHandler
import app.chip.RequestBuilder
import terms.RequestQueue
import app.chip.ResponseCodeException
import terms.ServiceError
import terms.SessionStore
import terms.TermsKey
import terms.TermsStatus
import terms.TransformInput
import terms.TransformOutput
import app.chip.Transformer
import terms.WorkQueue
import tracking.PathTracker

/**
 * General holder of four values; the meaning of each slot depends on the constructor used.
 */
class SlotHolder : Transformer, SuccessStep {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = null

    /**
     * Fills the slots read by onSuccess: the instance id, entity and scope that form the storage
     * key, and the id returned with the token.
     */
    constructor(instanceId: FirebaseInstanceId, entity: String?, scope: String?, id: String?) {
        this.first = instanceId
        this.second = entity
        this.third = scope
        this.fourth = id
    }

    companion object {
        /** Returns the string under [key], or null when the key is missing or null. */
        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(json: JSONObject, key: String): String? {
            // The isNull check makes an explicit JSON null return null instead of reaching
            // getString.
            if (json.has(key) && !json.isNull(key)) {
                return json.getString(key)
            }
            return null
        }
    }

    /**
     * Dispatches one raw pointer event. Bit 1 of the result is set when the event was dispatched,
     * bit 2 when any change had its position consumed.
     */
    fun processPointerEvent(event: RawPointerEvent, positionCalculator: ScreenMapper, isInBounds: Boolean): Int {
        // Reads the slots set by the TreeNode constructor: third tracks pointer state between
        // events, first is the hit-test root, second holds the dispatch path tree and fourth is a
        // reused hit-result buffer.
        val tracker = third as PointerStateTracker
        val pointers = event.pointers as List<*>
        // The LinkedHashMap keeps the changes in the order the event lists its pointers.
        val changes = LinkedHashMap<PointerKey, PointerChange>(pointers.size)
        val size = pointers.size
        for (index in 0 until size) {
            val pointer = pointers[index] as RawPointer
            val snapshot = tracker.previous[PointerKey(pointer.id)]
            val previousDown: Boolean
            val previousUptime: Long
            val previousPosition: Long
            // A pointer with no stored snapshot gets previous uptime and position equal to its
            // current ones and previousDown false.
            if (snapshot == null) {
                previousUptime = pointer.uptime
                previousPosition = pointer.position
                previousDown = false
            } else {
                previousUptime = snapshot.uptime
                previousDown = snapshot.down
                val screenPosition = snapshot.screenPosition
                // Snapshots keep screen positions, so they are mapped back to local coordinates
                // here; positionCalculator must be an AndroidComposeView or this cast throws.
                previousPosition = (positionCalculator as AndroidComposeView).screenToLocal(screenPosition)
            }
            val id = pointer.id
            // Every change starts with unconsumed Consumption flags; consumers along the dispatch
            // path may set them later.
            changes[PointerKey(id)] = PointerChange(
                id, pointer.uptime, pointer.position, pointer.down, previousUptime, previousPosition,
                previousDown, Consumption(false, false, 3), pointer.type, pointer.historical, pointer.scrollDelta, null
            )
            val down = pointer.down
            // The tracker keeps a pointer only while it is down. Removing it on release means its
            // next appearance starts again from the no-snapshot branch.
            if (down) {
                tracker.previous[PointerKey(pointer.id)] =
                    PointerStateTracker.Snapshot(pointer.uptime, pointer.screenPosition, down, pointer.type, null)
            } else {
                tracker.previous.remove(PointerKey(pointer.id))
            }
        }
        val batch = PointerBatch(changes, event)
        val batchChanges = batch.changes as Map<*, *>
        // anyPressed is true when some change is down now or was down before this event.
        var anyPressed = false
        for (value in batchChanges.values) {
            val change = value as PointerChange
            if (change.down || change.previousDown) {
                anyPressed = true
                break
            }
        }
        // While any pointer is pressed, only pointers that just went down are hit-tested.
        for (value in batchChanges.values) {
            val change = value as PointerChange
            if (anyPressed && !PointerChanges.isNewlyDown(change)) {
                continue
            }
            // The result of the type test is passed to hitTest as its third argument.
            val isTouch = PointerKind.matches(change.type, 1)
            val root = first as TreeNode
            val hitResults = fourth as HitResults<*>
            // hitTest fills the shared buffer in fourth, and the buffer is cleared after each
            // merge so every change starts from an empty result.
            root.hitTest(change.position, hitResults, isTouch, true)
            if (!(fourth as HitResults<*>).isEmpty()) {
                val pathTracker = second as PathTracker
                val pointerId = change.id
                val filters = fourth as HitResults<*>
                // Merges this pointer's hit path into the path tree. Matching children are reused
                // while merging holds; after the first miss, every remaining filter gets a new
                // node. Example: tree root→A→B, hits A, C, D: A is reused and gets the id, C is
                // created under A, D under C.
                var parent = pathTracker.root as NodeGroup
                val count = filters.count
                var merging = true
                for (filterIndex in 0 until count) {
                    val filter = filters.items[filterIndex] as PointerFilter
                    var node: PointerNode? = null
                    if (merging) {
                        val children = parent.children
                        val childCount = children.size
                        var match: Any? = null
                        if (childCount > 0) {
                            val content = children.content
                            var i = 0
                            do {
                                val candidate = content[i]
                                // Children match by filter equality, so one node exists per filter
                                // under a given parent.
                                if ((candidate as PointerNode).filter == filter) {
                                    match = candidate
                                    break
                                }
                                i++
                            } while (i < childCount)
                        }
                        node = match as PointerNode?
                        if (node != null) {
                            node.marked = true
                            // The contains check keeps each pointer id at most once per node.
                            if (!node.pointerIds.contains(PointerKey(pointerId))) {
                                node.pointerIds.add(PointerKey(pointerId))
                            }
                        } else {
                            merging = false
                        }
                    }
                    // A new node carries only the current pointer id and becomes the parent of the
                    // next filter's node.
                    if (node == null) {
                        node = PointerNode(filter)
                        node.pointerIds.add(PointerKey(pointerId))
                        parent.children.add(node)
                    }
                    parent = node
                }
                (fourth as HitResults<*>).clear()
            }
        }
        ((second as PathTracker).root as NodeGroup).removeDetached()
        val pathTracker = second as PathTracker
        val dispatched: Boolean
        // dispatchMain and dispatchFinal run only when prepare returns true. dispatchFinal sits
        // left of the ||, so it runs even when mainHandled is already true.
        if ((pathTracker.root as NodeGroup).prepare(batchChanges, pathTracker.coordinates as Coordinates, batch, isInBounds)) {
            val mainHandled = (pathTracker.root as NodeGroup).dispatchMain(batchChanges, pathTracker.coordinates as Coordinates, batch, isInBounds)
            dispatched = (pathTracker.root as NodeGroup).dispatchFinal(batch) || mainHandled
        } else {
            dispatched = false
        }
        var movementConsumed = false
        // When the batch sets skipMovementCheck, the scan is skipped and bit 2 stays clear.
        if (!batch.skipMovementCheck) {
            for (value in batchChanges.values) {
                if ((value as PointerChange).consumption.positionConsumed) {
                    movementConsumed = true
                    break
                }
            }
        }
        // Example: dispatched with one change's position consumed gives 1 or 2 = 3; nothing
        // dispatched and nothing consumed gives 0.
        return (if (dispatched) 1 else 0) or (if (movementConsumed) 2 else 0)
    }

    /**
     * Forgets all pointer snapshots, sends cancel through the path tree and then empties it.
     * Cancel comes before clear so the existing nodes still receive it.
     */
    fun clearPointerState() {
        (third as PointerStateTracker).previous.clear()
        val pathTracker = second as PathTracker
        (pathTracker.root as NodeGroup).dispatchCancel()
        (pathTracker.root as NodeGroup).children.clear()
    }

    /** Removes the field and remembers it as changed. */
    @Throws(DataException::class)
    fun removeField(key: String) {
        try {
            // Only keys already present are touched. org.json's put with a null value drops the
            // mapping, and recording the key in third makes buildChangedFields emit it as
            // JSONObject.NULL.
            if ((second as JSONObject).has(key)) {
                (second as JSONObject).put(key, null)
                (third as HashSet<String>).add(key)
            }
        } catch (e: JSONException) {
            // JSON failures surface as DataException carrying the original message.
            throw DataException("E400004", e.message)
        }
    }

    /**
     * Expects the mode 4 list in first; mAdded is cleared even when the fragment was not in the
     * list.
     */
    fun removeFragment(fragment: Fragment) {
        synchronized(first as ArrayList<Fragment>) {
            (first as ArrayList<Fragment>).remove(fragment)
        }
        fragment.mAdded = false
    }

    /**
     * Writes objectId directly without adding it to the changed set, so buildChangedFields does
     * not include it; a null value drops the key.
     */
    @Throws(DataException::class)
    fun setObjectId(objectId: String?) {
        try {
            (second as JSONObject).put("objectId", objectId)
        } catch (e: JSONException) {
            throw DataException("E400004", e.message)
        }
    }

    /**
     * A non-null state replaces the entry and returns the previous one; null removes the entry for
     * who and returns what was removed.
     */
    fun setSavedState(who: String, state: FragmentState?): FragmentState? {
        if (state != null) {
            return (second as HashMap<String, FragmentState>).put(who, state)
        }
        return (second as HashMap<String, FragmentState>).remove(who)
    }

    /**
     * Reads no slot; wraps this holder and the input in a new PathTracker inside the output.
     */
    override fun transform(input: Any?): Any? {
        val source = input as TransformInput
        val tracker = PathTracker(this, source)
        return TransformOutput(tracker)
    }

    /** Stores the received token and completes with it. */
    override fun onSuccess(result: Any?): AsyncResult {
        val instanceId = first as FirebaseInstanceId
        val entity = second as String?
        val scope = third as String?
        val id = fourth as String?
        val token = result as String?
        val store = FirebaseInstanceId.j
        // Subtype and app version are read before taking the store lock.
        val subtype = instanceId.f()
        val appVersion = instanceId.c.a()
        // Locking the shared store serialises the encode-and-write with other users of the same
        // lock.
        synchronized(store) {
            val encoded = com.google.firebase.iid.a_2.a_3.a(token, appVersion, System.currentTimeMillis())
            // When encoding returns null nothing is saved, but the result below still completes
            // with the token.
            if (encoded != null) {
                val editor: SharedPreferences.Editor = store.a.edit()
                // The key is built from subtype, entity and scope; commit writes synchronously.
                editor.putString(store.b(subtype, entity, scope), encoded)
                editor.commit()
            }
        }
        // Completes immediately with the id from fourth and the received token.
        return AsyncResults.completed(TokenResult(id, token))
    }

    /**
     * Expects an ApiClient in first, a RequestBuilder in third and a URL argument in fourth; sends
     * both versions as a JSON body with the AGREE step.
     */
    @Throws(ResponseCodeException::class, JsonDecodeException::class, JsonEncodeException::class)
    fun agree(termsOfServiceVersion: Int, privacyPolicyVersion: Int): AgreeResult {
        val body = JSONObject()
        try {
            body.put("termsOfServiceVersion", termsOfServiceVersion)
            body.put("privacyPolicyVersion", privacyPolicyVersion)
        } catch (e: JSONException) {
            throw JsonEncodeException(e)
        }
        val request = (third as RequestBuilder).build(AgreementStep.AGREE, (first as ApiClient).buildUrl(fourth as String?, "1.0.0"), body.toString())
        val response = (first as ApiClient).execute(request)
        // An empty body gives no JSON; a non-empty body that fails to parse throws
        // JsonDecodeException, even on success.
        val empty = TextUtils.isEmpty(response.body)
        var error: ServiceError? = null
        val json: JSONObject? = if (!empty) {
            try {
                JSONObject(response.body)
            } catch (e: JSONException) {
                throw JsonDecodeException(e)
            }
        } else {
            null
        }
        // Status 204 counts as no error. Another failure without a body throws
        // ResponseCodeException; with a body, error_code becomes the ServiceError. Example: 400
        // with {"error_code":"X"} returns an error with code X, status 400 and the raw body.
        if (!response.isSuccessful() && response.statusCode != 204) {
            try {
                if (json == null) {
                    throw ResponseCodeException(response.body, response.statusCode)
                }
                val code = getStringOrNull(json, "error_code")
                getStringOrNull(json, "error_message")
                error = ServiceError(code, 0)
            } catch (e: JSONException) {
                throw JsonDecodeException(e)
            }
        }
        return AgreeResult(error, response.statusCode, response.body)
    }

    @Throws(ResponseCodeException::class, JsonDecodeException::class)
    fun start(): StartResult {
        // Same request flow as agree, but with the START step and no body.
        val request = (third as RequestBuilder).build(AgreementStep.START, (first as ApiClient).buildUrl(fourth as String?, "1.0.0"), null)
        val response = (first as ApiClient).execute(request)
        val body = response.body
        val json: JSONObject? = if (!TextUtils.isEmpty(body)) {
            try {
                JSONObject(body)
            } catch (e: JSONException) {
                throw JsonDecodeException(e)
            }
        } else {
            null
        }
        var status: TermsStatus? = null
        var error: ServiceError? = null
        try {
            // A successful reply with a body is parsed into TermsStatus; a successful empty reply
            // returns both status and error as null.
            if (response.isSuccessful()) {
                if (json != null) {
                    // getJSONObject, getBoolean and getInt throw on missing or mistyped fields,
                    // which the outer catch turns into JsonDecodeException.
                    val urlsJson = json.getJSONObject("termsAndPrivacyURLs")
                    val urls = HashMap<TermsKey, String>()
                    val urlKeys = urlsJson.keys()
                    while (urlKeys.hasNext()) {
                        val name = urlKeys.next()
                        val value = getStringOrNull(urlsJson, name)
                        var key: TermsKey? = null
                        if (name != null) {
                            // Names are mapped to TermsKey by their code; entries whose name
                            // matches no code, or whose value is null, are dropped.
                            for (candidate in TermsKey.values()) {
                                if (candidate.code == name) {
                                    key = candidate
                                    break
                                }
                            }
                        }
                        if (key != null && value != null) {
                            urls[key] = value
                        }
                    }
                    // The four scalar fields are required; any of them missing aborts the whole
                    // parse.
                    val alreadyAgreed = json.getBoolean("alreadyAgreed")
                    val agreementRequired = json.getBoolean("agreementRequired")
                    val termsOfServiceVersion = json.getInt("termsOfServiceVersion")
                    val privacyPolicyVersion = json.getInt("privacyPolicyVersion")
                    val namesJson = json.getJSONObject("organizationNames")
                    val names = HashMap<TermsKey, String>()
                    val nameKeys = namesJson.keys()
                    while (nameKeys.hasNext()) {
                        val name = nameKeys.next()
                        val value = getStringOrNull(namesJson, name)
                        var key: TermsKey? = null
                        if (name != null) {
                            for (candidate in TermsKey.values()) {
                                if (candidate.code == name) {
                                    key = candidate
                                    break
                                }
                            }
                        }
                        if (key != null && value != null) {
                            names[key] = value
                        }
                    }
                    status = TermsStatus(urls, alreadyAgreed, agreementRequired, termsOfServiceVersion, privacyPolicyVersion, names)
                    error = null
                } else {
                    error = null
                    status = null
                }
            } else {
                // A failed reply with no body throws ResponseCodeException; otherwise error_code
                // becomes the ServiceError and status stays null.
                if (json == null) {
                    throw ResponseCodeException(response.body, response.statusCode)
                }
                val code = getStringOrNull(json, "error_code")
                getStringOrNull(json, "error_message")
                error = ServiceError(code, 0)
                status = null
            }
        } catch (e: JSONException) {
            throw JsonDecodeException(e)
        }
        return StartResult(status, error, response.statusCode, response.body)
    }

    /**
     * Flag 2 is Base64.NO_WRAP, so the output has no line breaks; the same holds for the other two
     * encoders below.
     */
    fun fourthAsBase64(): String {
        return Base64.encodeToString(fourth as ByteArray?, 2)
    }

    /**
     * Rejects duplicates with IllegalStateException. The check runs outside the lock, and only the
     * add itself is synchronised.
     */
    fun addFragment(fragment: Fragment) {
        if ((first as ArrayList<Fragment>).contains(fragment)) {
            throw IllegalStateException("Fragment already added: $fragment")
        }
        synchronized(first as ArrayList<Fragment>) {
            (first as ArrayList<Fragment>).add(fragment)
        }
        fragment.mAdded = true
    }

    fun thirdAsBase64(): String {
        return Base64.encodeToString(third as ByteArray?, 2)
    }

    /**
     * Purges the null placeholders that makeInactive leaves in the active map.
     */
    fun removeNullStates() {
        (fourth as HashMap<String, FragmentStateManager?>).values.removeAll(Collections.singleton(null))
    }

    fun secondAsBase64(): String {
        return Base64.encodeToString(second as ByteArray?, 2)
    }

    /** Builds a JSON object holding only the changed fields. */
    @Throws(JSONException::class)
    fun buildChangedFields(): JSONObject {
        val result = JSONObject()
        for (key in third as HashSet<String>) {
            // Missing or null keys are written as JSONObject.NULL so removals reach the output.
            // Example: changed {a, b}, data {"a":1} gives {"a":1,"b":null}.
            if ((second as JSONObject).isNull(key)) {
                result.put(key, JSONObject.NULL)
                continue
            }
            result.put(key, (second as JSONObject).get(key))
        }
        return result
    }

    /** Depth-first visit that appends [node] after its dependencies. */
    fun visit(node: Any?, sorted: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already sorted return at once, so a shared dependency is added only once.
        if (sorted.contains(node)) {
            return
        }
        // A node met again while still on the current path means a cycle.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // Dependencies come from the CompactMap that mode 3 puts in second. Example: A→[B], B→[C]
        // gives sorted C, B, A.
        val edges = (second as CompactMap<Any?, Any?>).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                visit(edges[i], sorted, visiting)
            }
        }
        visiting.remove(node)
        sorted.add(node)
    }

    /**
     * Returns null both for unknown keys and for keys that makeInactive set to null.
     */
    fun findActiveFragment(who: String): Fragment? {
        val manager = (fourth as HashMap<String, FragmentStateManager?>)[who]
        if (manager != null) {
            return manager.fragment
        }
        return null
    }

    /**
     * Asks each active fragment in turn and returns the first non-null match; HashMap iteration
     * order decides which fragment is asked first.
     */
    fun findFragmentByWho(who: String): Fragment? {
        for (manager in (fourth as HashMap<String, FragmentStateManager?>).values) {
            if (manager != null) {
                val fragment = manager.fragment.findFragmentByWho(who)
                if (fragment != null) {
                    return fragment
                }
            }
        }
        return null
    }

    /**
     * Skips the null placeholders, so the list can be shorter than the map.
     */
    fun getActiveStateManagers(): List<FragmentStateManager> {
        val list = ArrayList<FragmentStateManager>()
        for (manager in (fourth as HashMap<String, FragmentStateManager?>).values) {
            if (manager != null) {
                list.add(manager)
            }
        }
        return list
    }

    /**
     * Keeps placeholders as null entries, so the list has one entry per map entry.
     */
    fun getActiveFragments(): List<Fragment?> {
        val list = ArrayList<Fragment?>()
        for (manager in (fourth as HashMap<String, FragmentStateManager?>).values) {
            if (manager != null) {
                list.add(manager.fragment)
                continue
            }
            list.add(null)
        }
        return list
    }

    /** Returns the measured items for [index], composing and measuring them on first use. */
    fun getMeasuredItems(index: Int, constraints: Long): Array<MeasuredItem?> {
        // Results are cached in fourth by index. constraints is used only on the first measure, so
        // a later call with other constraints returns the cached items.
        var items = (fourth as HashMap<Int, Array<MeasuredItem?>>)[index]
        if (items == null) {
            // The key from the provider is used both to look up content and to subcompose it.
            val key = (first as ItemsProvider).getKey(index)
            val content = (second as ItemContentFactory).getContent(index, key)
            val measurables = (third as Subcomposer).subcompose(key, content)
            val size = measurables.size
            items = arrayOfNulls(size)
            for (i in 0 until size) {
                val measurable = measurables[i]
                items[i] = MeasuredItem(measurable.measure(constraints), measurable.parentData())
            }
            (fourth as HashMap<Int, Array<MeasuredItem?>>)[index] = items
        }
        return items
    }

    /**
     * A missing or null createDate gives null; other values are parsed with DateFormats.iso, and
     * JSON or parse failures become DataException.
     */
    @Throws(DataException::class)
    fun getCreateDate(): Date? {
        try {
            if ((second as JSONObject).isNull("createDate")) {
                return null
            }
            return DateFormats.iso().parse((second as JSONObject).getString("createDate"))
        } catch (e: JSONException) {
            throw DataException("E400004", e.message)
        } catch (e: ParseException) {
            throw DataException("E400004", e.message)
        }
    }

    /**
     * Pairs with recycleList. When the pool returns null, a fresh list is made.
     */
    fun obtainList(): ArrayList<Any?> {
        val list = (first as ObjectPool<Any?>).acquire() as ArrayList<Any?>?
        return list ?: ArrayList()
    }

    fun getStateManager(who: String): FragmentStateManager? {
        return (fourth as HashMap<String, FragmentStateManager?>)[who]
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate while the list changes; an empty
     * list returns the shared empty list without locking.
     */
    fun getAddedFragments(): List<Fragment> {
        if ((first as ArrayList<Fragment>).isEmpty()) {
            return Collections.emptyList()
        }
        synchronized(first as ArrayList<Fragment>) {
            return ArrayList(first as ArrayList<Fragment>)
        }
    }

    /**
     * Any JSONException, including a missing key, yields null instead of an error.
     */
    fun getObjectId(): String? {
        try {
            return (second as JSONObject).getString("objectId")
        } catch (e: JSONException) {
            return null
        }
    }

    /**
     * Same rules as getCreateDate, applied to updateDate.
     */
    @Throws(DataException::class)
    fun getUpdateDate(): Date? {
        try {
            if ((second as JSONObject).isNull("updateDate")) {
                return null
            }
            return DateFormats.iso().parse((second as JSONObject).getString("updateDate"))
        } catch (e: JSONException) {
            throw DataException("E400004", e.message)
        } catch (e: ParseException) {
            throw DataException("E400004", e.message)
        }
    }

    /**
     * A fragment that already has a non-null entry returns early, before the retain state is
     * synced.
     */
    fun makeActive(manager: FragmentStateManager) {
        val fragment = manager.fragment
        val who = fragment.mWho
        if ((fourth as HashMap<String, FragmentStateManager?>)[who] != null) {
            return
        }
        (fourth as HashMap<String, FragmentStateManager?>)[fragment.mWho] = manager
        // A retain change made while detached is applied to the view model now, then the flag is
        // reset.
        if (fragment.mRetainInstanceChangedWhileDetached) {
            if (fragment.mRetainInstance) {
                (third as FragmentManagerViewModel).addRetainedFragment(fragment)
            } else {
                (third as FragmentManagerViewModel).removeRetainedFragment(fragment)
            }
            fragment.mRetainInstanceChangedWhileDetached = false
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set $fragment")
        }
    }

    /**
     * The entry is set to null rather than removed, leaving a placeholder that removeNullStates
     * later purges; logging happens only when a manager was there.
     */
    fun makeInactive(manager: FragmentStateManager) {
        val fragment = manager.fragment
        if (fragment.mRetainInstance) {
            (third as FragmentManagerViewModel).removeRetainedFragment(fragment)
        }
        if ((fourth as HashMap<String, FragmentStateManager?>).put(fragment.mWho, null) == null) {
            return
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set $fragment")
        }
    }

    /**
     * Clears the list before returning it, so obtainList hands out empty lists.
     */
    fun recycleList(list: ArrayList<Any?>) {
        list.clear()
        (first as ObjectPool<Any?>).release(list)
    }

    /**
     * Sets up every slot that processPointerEvent and clearPointerState read; the path tracker
     * starts from the root's inner coordinates.
     */
    constructor(root: TreeNode) {
        first = root
        second = PathTracker(root.innerCoordinates)
        third = PointerStateTracker()
        fourth = HitResults<PointerFilter>()
    }

    /**
     * Fourth starts as the empty measured-item cache used by getMeasuredItems.
     */
    constructor(itemsProvider: ItemsProvider, itemContentFactory: ItemContentFactory, subcomposer: Subcomposer) {
        first = itemsProvider
        second = itemContentFactory
        this.third = subcomposer
        fourth = HashMap<Int, Array<MeasuredItem?>>()
    }

    /**
     * Leaves first and fourth null.
     */
    constructor(source: ValueSource, builder: RequestBuilder) {
        this.second = source
        this.third = builder
    }

    constructor(name: String?, created: Date?, updated: Date?, extra: String?) {
        this.first = name
        this.second = created
        this.third = updated
        this.fourth = extra
    }

    constructor(context: ClientContext, sessions: SessionStore, handler: PhaseHandler, tracker: PathTracker) {
        this.first = context
        this.second = sessions
        this.third = handler
        this.fourth = tracker
    }

    constructor(client: ApiClient, config: ConfigSource, inbox: MessageInbox, dispatcher: Dispatcher) {
        this.first = client
        this.second = config
        this.third = inbox
        this.fourth = dispatcher
    }

    constructor(flags: FeatureFlags, queue: WorkQueue, source: ValueSource) {
        this.first = flags
        this.third = queue
        this.second = source
    }

    /**
     * Puts the option set in fourth and the three strings in first to third.
     */
    constructor(options: OptionSet, value1: String?, value2: String?, value3: String?) {
        fourth = options
        first = value1
        second = value2
        third = value3
    }

    constructor(store: KeyValueStore, requests: RequestQueue, accounts: AccountStore, otherStore: KeyValueStore) {
        this.first = store
        this.second = requests
        this.third = accounts
        this.fourth = otherStore
    }

    constructor(firstBytes: ByteArray?, secondBytes: ByteArray?, thirdBytes: ByteArray?, fourthBytes: ByteArray?) {
        this.first = firstBytes
        this.second = secondBytes
        this.third = thirdBytes
        this.fourth = fourthBytes
    }

    constructor(firstEncoder: Encoder, secondEncoder: Encoder, firstDecoder: Decoder, secondDecoder: Decoder) {
        this.first = firstEncoder
        this.second = secondEncoder
        this.third = firstDecoder
        this.fourth = secondDecoder
    }

    /** Creates the empty containers for the given mode; modes other than 3, 4 and 5 get pools. */
    constructor(mode: Int) {
        // Mode 3 sets up the pool, edge map and sets used by visit and obtainList. Mode 4 sets up
        // the fragment list, active map and saved-state map, with third left null. Mode 5 gets
        // compact maps and a cache; every other mode gets three pools and a PoolNode array.
        if (mode != 3) {
            if (mode != 4) {
                if (mode != 5) {
                    first = ObjectPool<Any?>(256, 0)
                    second = ObjectPool<Any?>(256, 0)
                    third = ObjectPool<Any?>(256, 0)
                    fourth = arrayOfNulls<PoolNode>(32)
                    return
                }
                first = CompactArrayMap<Any?, Any?>()
                second = SparseArray<Any?>()
                third = CompactCache<Any?>(10)
                fourth = CompactArrayMap<Any?, Any?>()
                return
            }
            first = ArrayList<Fragment>()
            fourth = HashMap<String, FragmentStateManager?>()
            second = HashMap<String, FragmentState>()
            return
        }
        first = ObjectPool<Any?>(10, 1)
        second = CompactMap<Any?, Any?>()
        third = ArrayList<Any?>()
        fourth = HashSet<Any?>()
    }

    /**
     * Builds one holder per cause recursively, so fourth links to the cause's holder or is null at
     * the end of the chain.
     */
    constructor(error: Throwable, filter: StackTraceFilter) {
        first = error.localizedMessage
        this.second = error.javaClass.name
        third = filter.filter(error.stackTrace)
        val cause = error.cause
        fourth = if (cause != null) SlotHolder(cause, filter) else null
    }

    /**
     * Starts with empty data, an empty changed-key set, and a key list that the next constructor
     * checks while copying.
     */
    constructor(className: String?) {
        this.first = className
        second = JSONObject()
        third = HashSet<String>()
        fourth = ArrayList<String>()
    }

    /**
     * Copies each key whose name is not in fourth straight into second without marking it changed;
     * a JSONException becomes IllegalArgumentException.
     */
    constructor(className: String?, json: JSONObject) : this(className) {
        try {
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                if ((fourth as List<*>).contains(key)) {
                    continue
                }
                (this.second as JSONObject).put(key, json.get(key))
            }
        } catch (e: JSONException) {
            throw IllegalArgumentException(e.message)
        }
    }
}
