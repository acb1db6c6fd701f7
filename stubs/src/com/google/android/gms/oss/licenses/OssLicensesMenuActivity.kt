// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity, which no registry here serves.
// Like the real one, it lists the libraries named in res/raw/third_party_license_metadata (one
// "<byte offset>:<byte length> <library>" a line) and shows a library's licence, read from that
// range of res/raw/third_party_licenses.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

class OssLicensesMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val licences = readRaw("third_party_licenses")
        val entries = String(readRaw("third_party_license_metadata")).lines().filter { it.isNotBlank() }.map { line ->
            val (range, library) = line.split(' ', limit = 2)
            val (offset, length) = range.split(':').map { it.toInt() }
            library to String(licences, offset, length)
        }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, entries.map { it.first })
            setOnItemClickListener { _, _, position, _ ->
                AlertDialog.Builder(context).setTitle(entries[position].first).setMessage(entries[position].second).show()
            }
        })
    }

    private fun readRaw(name: String): ByteArray =
        resources.openRawResource(resources.getIdentifier(name, "raw", packageName)).use { it.readBytes() }
}
