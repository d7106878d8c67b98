/*
 * Lists the remote-config default values in a single column sorted by key, and shows whether a
 * nonzero timestamp is stored and what time it holds. onCreate copies the defaults map and its
 * sorted keys into RemoteConfigAdapter, then fills two text views from RemoteConfigManager's
 * timestamp.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.text.format.DateFormat

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.free.jigsaw.puzzles.games.halloween.R
import com.ixvonix.lib.BaseCompatActivity
import com.ixvonix.lib.RemoteConfigAdapter
import com.ixvonix.lib.RemoteConfigManager

import java.util.Date

class FirebaseVerificationActivity : BaseCompatActivity() {

    lateinit var tvReceived: AppCompatTextView
    lateinit var tvReceivedTime: AppCompatTextView
    lateinit var rvList: RecyclerView
    lateinit var firebaseAdapter: RemoteConfigAdapter

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firebase_verification)

        rvList = findViewById(R.id.rv_firebase_list)
        firebaseAdapter = RemoteConfigAdapter(this)
        rvList.adapter = firebaseAdapter
        // A vertical grid with one span lays the rows out as a plain single-column list.
        val layoutManager = GridLayoutManager(this,1)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvList.layoutManager = layoutManager

        val defaultValues = RemoteConfigManager.getInstance().defaults
        with (firebaseAdapter) {
            // Inside with, the local defaultValues shadows the adapter's property, so this. is
            // needed to reach the adapter's map. It is cleared first so no stale entries remain.
            this.defaultValues.clear()
            this.defaultValues.putAll(defaultValues)
            keys.clear()
            // Keys are stored sorted so rows appear in key order, and notifyDataSetChanged redraws
            // once both collections are replaced.
            keys.addAll(defaultValues.keys.sorted())
            notifyDataSetChanged()
        }

        tvReceived = findViewById(R.id.tv_received_value)
        tvReceivedTime = findViewById(R.id.tv_received_time_value)

        val timestamp = RemoteConfigManager.getInstance().timestamp
        // Shows "true" for any nonzero timestamp and "false" for 0.
        tvReceived.text = (timestamp != 0L).toString()
        // A timestamp of 0 still formats, as the epoch start in the device time zone, e.g.
        // 1970-01-01 00:00:00 in UTC.
        tvReceivedTime.text = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date(timestamp))
    }
}
