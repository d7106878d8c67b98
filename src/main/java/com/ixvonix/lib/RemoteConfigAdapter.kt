/*
 * Drives a RecyclerView that shows remote config keys as a table, with position 0 as a header row
 * and each later position i showing keys[i - 1]. For each key it gathers a forced value, the value
 * read back from the remote config, the default from defaultValues and the value's source, all
 * through RemoteConfigManager.getInstance(context). ValueViewHolder prints these and colours the
 * server value by checking it against the default's value group and against per-key JSON shape
 * rules. Callers fill keys and defaultValues and must notify the adapter themselves, since
 * changing either collection does not refresh the list.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.free.jigsaw.puzzles.games.halloween.R
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import org.json.JSONArray
import org.json.JSONObject

class RemoteConfigAdapter(
    val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Order of the value rows; the row count is its size plus one for the header.
     */
    val keys = mutableListOf<String>()
    /**
     * A key missing here gives a null default, which reaches bind as the text "null" through
     * toString.
     */
    val defaultValues = mutableMapOf<String, Any>()

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The header at position 0 is fully set up in HeaderViewHolder's init, so only value rows
        // are bound here.
        if (getItemViewType(position) != 1) return

        val valueHolder = holder as? ValueViewHolder ?: return

        // Position 1 maps to keys[0]; an index past the end gives null, and the row is drawn in
        // the invalid colour.
        val key = if (position == 0) null else keys.getOrNull(position - 1)
        if (key == null) {
            valueHolder.bind(null, null, null, null)
            return
        }

        val forceValue = RemoteConfigManager.getInstance(context).getForceValue(key)
        val manager = RemoteConfigManager.getInstance(context)
        // Null unless the value came from the server, in which case its type follows the manager's
        // default for the key.
        val serverValue = readRemoteValue(manager, key)
        val defaultValue = defaultValues[key]
        val sourceManager = RemoteConfigManager.getInstance(context)
        val source = sourceManager.remoteConfig?.getValue(key)?.source

        // A forced value wins over the remote one and is labelled with source -1, which bind shows
        // as "force". A null serverValue reaches bind as the text "null", while a null source (no
        // remoteConfig) triggers bind's invalid path.
        if (forceValue != null) {
            valueHolder.bind(key, -1, forceValue.toString(), defaultValue.toString())
        } else {
            valueHolder.bind(key, source, serverValue.toString(), defaultValue.toString())
        }
    }

    /**
     * Chooses the getter by the manager's default for the key: "on"/"off" defaults read as a
     * string, Boolean defaults as a boolean, and anything else tries long, then double, then
     * string. Each failed getter that throws IllegalArgumentException falls through to the next,
     * and the result is null if every one fails.
     */
    private fun readRemoteValue(manager: RemoteConfigManager, key: String): Any? {
        val config = manager.remoteConfig ?: return null
        val sv = config.getValue(key)
        // only values that came from the server (source 2) are read back
        if (sv.source != 2) return null
        val defaultValue = manager.defaults[key] ?: return null
        if (defaultValue == "on" || defaultValue == "off") {
            try {
                return sv.asString()
            } catch (e: IllegalArgumentException) {
            }
        }
        if (defaultValue is Boolean) {
            try {
                return sv.asBoolean()
            } catch (e: IllegalArgumentException) {
            }
        }
        // A value that makes asLong throw is retried with asDouble, so a fractional number comes
        // back as a Double, not a Long.
        return try {
            sv.asLong()
        } catch (e: IllegalArgumentException) {
            try {
                sv.asDouble()
            } catch (e: IllegalArgumentException) {
                try {
                    sv.asString()
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
    }

    /**
     * The extra row is the header at position 0.
     */
    override fun getItemCount() = keys.size + 1

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Both row types inflate the same layout; they differ only in how their holders set up the
        // views.
        return if (viewType == 0) HeaderViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.firebase_verification_item, parent, false)
        ) else ValueViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.firebase_verification_item, parent, false)
        )
    }

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    /**
     * Holds one key row's four text views and connects the server and default value views to
     * listeners that each receive this holder.
     */
    class ValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyView = itemView.findViewById<AppCompatTextView>(R.id.tv_key)
        val sourceView = itemView.findViewById<AppCompatTextView>(R.id.tv_source)
        val serverValueView = itemView.findViewById<AppCompatTextView>(R.id.tv_server_value)
        val defaultValueView =
            itemView.findViewById<AppCompatTextView>(R.id.tv_default_value)

        /**
         * Shared by all rows: normal for matching values, warning when the server value differs
         * from the default, error when a check fails, and invalid when bind gets a null argument.
         */
        companion object {
            val textColorNormal = Color.parseColor("#333333")
            val textColorWarning = Color.parseColor("#dba33b")
            val textColorError = Color.parseColor("#d14141")
            val textColorInvalid = Color.parseColor("#f70c2c")
        }

        /**
         * Attached once when the holder is created rather than on each bind; the holder itself is
         * passed to each listener.
         */
        init {
            serverValueView.setOnLongClickListener(ServerValueLongClickListener(this))
            serverValueView.setOnClickListener(TextSubmitClickListener(this))
            defaultValueView.setOnClickListener(ModuleNameClickListener(this))
        }

        fun bind(key: String?, source: Int?, serverValue: String?, defaultValue: String?) {
            // On this path the texts keep whatever an earlier bind set on a recycled view; only
            // the key and server value colours change.
            if (key == null || source == null || serverValue == null || defaultValue == null) {
                keyView.setTextColor(textColorInvalid)
                serverValueView.setTextColor(textColorInvalid)
                return
            }

            keyView.text = key
            // Codes 0 to 2 come from the config value's source; -1 is the forced-value marker set
            // in onBindViewHolder.
            sourceView.text = when (source) {
                0 -> "static"
                1 -> "default"
                2 -> "remote"
                -1 -> "force"
                else -> "-"
            }
            serverValueView.text = serverValue
            defaultValueView.text = defaultValue


            // Red when the value leaves its default's group or fails the per-key JSON check; for
            // example, default "10" with server "abc" fails the number rule in passesRules.
            if (!(passesRules(serverValue, defaultValue) && isValidRemoteValue(
                    key,
                    serverValue
                ))
            ) {
                keyView.setTextColor(textColorNormal)
                serverValueView.setTextColor(textColorError)
                return
            }

            // Compared as text, so numerically equal values such as "1" and "1.0" still show the
            // warning colour.
            if (serverValue == defaultValue) {
                keyView.setTextColor(textColorNormal)
                serverValueView.setTextColor(textColorNormal)
            } else {
                keyView.setTextColor(textColorNormal)
                serverValueView.setTextColor(textColorWarning)
            }
        }

        /**
         * Restricts only when the default falls into a known group or parses as a number; any
         * other default lets every server value pass.
         */
        private fun passesRules(serverValue: String, defaultValue: String): Boolean {
            // If defaultValue is in one of the known value groups, serverValue must be in the same group
            if (defaultValue in RemoteConfigValueChecker.DEFAULT_BOOLEAN_VALUES && serverValue !in RemoteConfigValueChecker.DEFAULT_BOOLEAN_VALUES) {
                return false
            }
            if (defaultValue in RemoteConfigValueChecker.DEFAULT_ON_OFF_VALUES && serverValue !in RemoteConfigValueChecker.DEFAULT_ON_OFF_VALUES) {
                return false
            }
            if (defaultValue in RemoteConfigValueChecker.ADMOB_AD_TYPES && serverValue !in RemoteConfigValueChecker.ADMOB_AD_TYPES) {
                return false
            }
            if (defaultValue in RemoteConfigValueChecker.DEFAULT_AD_NETWORKS && serverValue !in RemoteConfigValueChecker.DEFAULT_AD_NETWORKS) {
                return false
            }
            // If defaultValue is number, then serverValue must be number
            if (defaultValue.toDoubleOrNull() != null && serverValue.toDoubleOrNull() == null) {
                return false
            }
            // If defaultValue is long, then serverValue must be long
            if (defaultValue.toLongOrNull() != null && serverValue.toLongOrNull() == null) {
                return false
            }
            return true
        }

        /**
         * Applies shape checks to three known keys and accepts every other key unchanged; any
         * parse or cast exception makes the value invalid.
         */
        private fun isValidRemoteValue(key: String, serverValue: String): Boolean {
            return when (key) {
                "default_task_list_key_priority_json" -> {
                    return try {
                        val json = JSONObject(serverValue)
                        json.keys().forEach {
                            // Each member must be a non-empty JSON array; a member that is not an
                            // array throws ClassCastException, which is caught and turns into
                            // false.
                            if ((json.get(it) as JSONArray).length() == 0) {
                                return false
                            }
                        }
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
                "local_push_data_list" -> {
                    try {
                        // Expects an object with "to_push" holding a "data" array; each item needs
                        // item_key, banner, title and sub_title, and title and sub_title must be
                        // objects with an "en" entry. An empty data array passes.
                        val toPush = JSONObject(serverValue).getJSONObject("to_push")
                        val items = toPush.getJSONArray("data")
                        for (i in items.length() - 1 downTo 0) {
                            val obj = items.getJSONObject(i)
                            if (!obj.has("item_key") || !obj.has("banner") || !obj.has("title") || !obj.has(
                                    "sub_title"
                                )
                            ) {
                                return false
                            }
                            val title = obj.getJSONObject("title")
                            if (!title.has("en")) {
                                return false
                            }
                            val subTitle = obj.getJSONObject("sub_title")
                            if (!subTitle.has("en")) {
                                return false
                            }
                        }
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
                "banner_ob_config" -> {
                    return try {
                        val json = JSONObject(serverValue)
                        // Only the presence of adId and adType is checked, not their values.
                        json.has("adId") && json.has("adType")
                    } catch (e: Exception) {
                        false
                    }
                }

                else -> true
            }
        }

        /**
         * Pretty-prints the value when it parses as JSON and otherwise shows the raw text; COPY
         * gives CopyClickListener the raw, unformatted value, and the key's current text becomes
         * the title.
         */
        fun showValueDialog(serverValue: String) {
            val formatted = try {
                GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(serverValue))
            } catch (e: Exception) {
                serverValue
            }
            val builder = AlertDialog.Builder(itemView.context).setTitle(keyView.text.toString())
                .setMessage(formatted).setPositiveButton("COPY", CopyClickListener(this, serverValue))
                .setNegativeButton("CANCEL", NoOpClickListener.INSTANCE)
            builder.create()
            builder.show()
        }
    }

    /**
     * Column captions set once in init in a larger accent colour; onBindViewHolder never binds
     * position 0, so these texts stay as set here.
     */
    @SuppressLint("SetTextI18n")
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val keyView = itemView.findViewById<AppCompatTextView>(R.id.tv_key)
        val sourceView = itemView.findViewById<AppCompatTextView>(R.id.tv_source)
        val serverValueView = itemView.findViewById<AppCompatTextView>(R.id.tv_server_value)
        val defaultValueView =
            itemView.findViewById<AppCompatTextView>(R.id.tv_default_value)


        companion object {
            val headerTextColor = Color.parseColor("#5aa7c4")
        }

        init {
            keyView.textSize = 16f
            sourceView.textSize = 16f
            serverValueView.textSize = 16f
            defaultValueView.textSize = 16f
            keyView.setTextColor(headerTextColor)
            sourceView.setTextColor(headerTextColor)
            serverValueView.setTextColor(headerTextColor)
            defaultValueView.setTextColor(headerTextColor)
            keyView.text = "key"
            sourceView.text = "src"
            serverValueView.text = "server value"
            defaultValueView.text = "default value"
        }
    }
}
