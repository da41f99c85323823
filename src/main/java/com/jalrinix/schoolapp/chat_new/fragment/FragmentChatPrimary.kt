/*
 * Loads the signed-in teacher's chat contacts and shows them as a ChatKit dialog list, where
 * tapping an entry opens the teacher messaging screen for that contact. onActivityCreated reads
 * the login preferences and, when online, sends two Volley requests with codes 100 and 300.
 * Results come back through the ResponseCallback overloads. Only a code 100 reply with status 1 is
 * parsed: each student becomes a ChatDialogModel in the shared dialogList field, and initAdapter
 * then binds that list to the view. serverPath and lastMsgSP must be set in onActivityCreated
 * before any response arrives, because the adapter and getDialog read them.
 */
package com.jalrinix.schoolapp.chat_new.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.bumptech.glide.Glide
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.jalrinix.schoolapp.R
import com.jalrinix.schoolapp.chat.DefaultMessagesActivityTeacher
import com.jalrinix.schoolapp.chat.Dialog
import com.jalrinix.schoolapp.chat.model.Message
import com.jalrinix.schoolapp.chat.model.User
import com.jalrinix.schoolapp.chat_new.adapter.ChatAdapter
import com.jalrinix.schoolapp.chat_new.chat_model.ChatDialogModel
import com.jalrinix.schoolapp.chat_new.chat_model.ChatMessageModel
import com.jalrinix.schoolapp.chat_new.chat_model.ChatUserModel
import com.jalrinix.schoolapp.chat_new.chat_model.UserModelKotlin
import com.jalrinix.schoolapp.model.TeacherChatModel
import com.jalrinix.schoolapp.utils.CLASS_SECTION
import com.jalrinix.schoolapp.utils.STUDENT
import com.jalrinix.schoolapp.utils.getFirebaseChatNode
import com.jalrinix.schoolapp.utils.getServerPath
import com.jalrinix.schoolapp.utils.hasInternet
import com.jalrinix.schoolapp.utils.isDisplayableString
import com.jalrinix.schoolapp.utils.showJSONError
import com.jalrinix.schoolapp.utils.showLog
import com.jalrinix.schoolapp.utils.showServerError
import com.jalrinix.schoolapp.utils.showShortToast
import com.jalrinix.schoolapp.utils.networking.ResponseCallback
import com.jalrinix.schoolapp.utils.networking.VolleyHandler
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.dialogs.DialogsList
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own network callback: VolleyHandler calls back into this fragment with the request
 * code it was given when the request was queued, and onLegitResponse and onErrorResponse branch on
 * that code.
 */
class FragmentChatPrimary : Fragment(), ResponseCallback {
    private var sp: SharedPreferences? = null
    private var myPhone: String = ""
    /**
     * Falls back to 0 when the "id" key is missing; initAdapter passes it to ChatAdapter as a
     * string.
     */
    private var myUID: Long = 0
    private var myName: String = ""
    private var lastMsgSP: SharedPreferences? = null
    private var lastMsgDB: DatabaseReference? = null
    private val hiddenChatList: List<String> = ArrayList()
    private val userIdList: List<String> = ArrayList()
    private val atomicInt = AtomicInteger(0)
    private val masp = HashMap<String, String>()
    private var dialogsAdapter: ChatAdapter? = null
    /**
     * Holds one ChatDialogModel per student from the latest code 100 reply, and the same instance
     * is handed to initAdapter.
     */
    private val dialogList = ArrayList<ChatDialogModel>()
    /**
     * Stays empty until onActivityCreated runs; getDialog prefixes it to each photo path to build
     * the avatar URL.
     */
    private var serverPath: String = ""

    /**
     * The String and JSONArray overloads only defer to the interface defaults, so replies
     * delivered in those forms are not parsed here.
     */
    override fun onLegitResponse(response: String, request_code: Int) {
        super.onLegitResponse(response, request_code)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat_primary, container, false)

    }
    override fun onLegitResponse(response: JSONArray, request_code: Int) {
        super.onLegitResponse(response, request_code)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses activity!!, so this throws if the fragment is not attached at this point.
        serverPath = getServerPath(activity!!)
        sp = activity?.getSharedPreferences("login", Context.MODE_PRIVATE)
        // "NA" is used only when the preferences object is null; a missing key yields the
        // empty-string default instead.
        myPhone = sp?.getString("mob","")?:"NA"
        myUID = sp?.getLong("id",0) ?: 0
        myName = sp?.getString("name","")?:"NA"
        lastMsgSP = activity?.getSharedPreferences("last_msg", Context.MODE_PRIVATE)
        // Points at the Firebase child node named by getFirebaseChatNode for this activity.
        lastMsgDB =
            FirebaseDatabase.getInstance().reference.child(getFirebaseChatNode(activity!!))
        // When offline, or when context is null, no request is sent, so the progress bar is never
        // hidden by this fragment.
        if (hasInternet(this@FragmentChatPrimary)) {
            val contxt = context
            if (contxt != null) {
                val sp = contxt.getSharedPreferences("teacher_login", Context.MODE_PRIVATE)!!
                sp.getString("idno", "")
                val encryption = sp.getString("session", "")
                // The "session" value from the teacher_login preferences is appended as a query
                // parameter; the reply returns under request code 100 and fills the list.
                VolleyHandler.addRequestWithoutPostParam(
                    this@FragmentChatPrimary,
                    contxt, STUDENT + "?session=$encryption",
                    100, 2
                )

                // Its reply comes back through the same callbacks under request code 300.
                VolleyHandler.addRequestWithoutPostParam(
                    this@FragmentChatPrimary,
                    contxt,
                    CLASS_SECTION, 300, 2
                )

            }

        }

    }

    /**
     * Builds the adapters and swaps the progress bar for the list. It needs the fragment to be
     * attached, because context!!, activity!! and requireView() throw otherwise. Avatars that fail
     * to load fall back to ic_student_60dp.
     */
    private fun initAdapter(list: ArrayList<ChatDialogModel>) {
        for (x in list){
            showLog(this@FragmentChatPrimary, "cht->${x.dialogName}")
        }
        val font = ResourcesCompat.getFont(context!!, R.font.proxima_nova_semibold)
        val font2 = ResourcesCompat.getFont(context!!, R.font.proxima_nova_regular)
        val font3 = ResourcesCompat.getFont(context!!, R.font.proxima_nova_bold)
        dialogsAdapter =
            ChatAdapter(R.layout.chat_ppl_list,
                ImageLoader { imageView, url, _ ->
                    Glide.with(activity!!).load(url).error(R.drawable.ic_student_60dp)
                        .into(imageView)
                },
                font,
                font2,
                font3,
                lastMsgSP?.all, myUID.toString()
            )
        // This is the adapter that is attached to R.id.dialogsList below. A tap passes the
        // dialog's id and name as the "id" and "name" extras to DefaultMessagesActivityTeacher.
        val dialogsAdapterMain = DialogsListAdapter<ChatDialogModel>(ImageLoader { imageView, url, _ ->
            Glide.with(activity!!).load(url).error(R.drawable.ic_student_60dp).into(imageView)
        })
        dialogsAdapterMain.addItems(list)
        dialogsAdapterMain.setOnDialogClickListener { dialog ->
            val intent = Intent(requireActivity(), DefaultMessagesActivityTeacher::class.java)
            intent.putExtra("id", dialog.id)
            intent.putExtra("name", dialog.dialogName)
            startActivity(intent)
        }
        dialogsAdapter?.setItems(list)
        dialogsAdapter?.setOnDialogClickListener {
            showShortToast(this@FragmentChatPrimary, "clclclclclcllc")
        }
        requireView().findViewById<DialogsList>(R.id.dialogsList).setAdapter(dialogsAdapterMain)
        requireView().findViewById<DialogsList>(R.id.dialogsList).visibility = View.VISIBLE
        // The list is shown and the spinner hidden only after the items have been added.
        requireView().findViewById<ProgressBar>(R.id.progressBar_chat_frag).visibility = View.GONE
        for (x in masp.entries){
        }

    }

    /**
     * Wraps one contact as a single-member dialog. For id "12", the member id is "user_12" and the
     * placeholder last message is "msg_12" with empty text, dated 1 ms after the epoch.
     */
    fun getDialogUserData(userModel: UserModelKotlin): ChatDialogModel {
        val usr1 = ChatUserModel("user_${userModel.id}",userModel.name,userModel.img,userModel.isOnline)
        return ChatDialogModel(userModel.id,userModel.name,userModel.img,arrayListOf(usr1),
            ChatMessageModel("msg_${userModel.id}",usr1,"", Date(1)),5,userModel.mob)

    }
    /**
     * Orders the two ids so both participants get the same key; for example, (7, 3) and (3, 7)
     * both give "3_7".
     */
    private fun getChatId(userid1: Long, userid2: Long): String {
        return if (userid1 < userid2) "${userid1}_$userid2" else "${userid2}_$userid1"
    }

    override fun onLegitResponse(response: JSONObject, requestCode: Int) {
        showLog(this,response)
        // Replies that arrive after the view is destroyed are dropped here, before any view lookup
        // can fail.
        val root = view ?: return
        root.findViewById<ProgressBar>(R.id.progressBar_chat_frag).visibility = View.GONE
        when (requestCode) {
            100 ->
                try {
                    val jsonObject = response

                    // A missing "status" reads as 0 and takes the else branch, which shows the
                    // server's "msg".
                    when (jsonObject.optInt("status")) {
                        1 -> {
                            val jsonObject1 = jsonObject.getJSONObject("data")
                            val chatDialogList = ArrayList<Dialog>()
                            val jsonArray = jsonObject1.getJSONArray("student")

                            val len = jsonArray.length()
                            dialogList.clear()
                            for (i in 0 until len) {
                                val jsonObject2 = jsonArray.getJSONObject(i)
                                showLog(this, "dx->$jsonObject2")
                                // getString throws JSONException when a key is absent. The catch
                                // below then aborts the whole parse, so no partial list is shown.
                                val id = jsonObject2.getString("idno")
                                val name = jsonObject2.getString("name")
                                val mob = jsonObject2.getString("mobile")
                                val img = jsonObject2.getString("photo")
                                // dialogList is a field; it is cleared before each code 100
                                // response is parsed.
                                dialogList.add(getDialogUserData(UserModelKotlin(id,name,mob,img)))
                                // getInt requires "idno" to be numeric; a non-numeric value throws
                                // and ends the loop in the catch.
                                val idn = jsonObject2.getInt("idno")
                                val fileno = jsonObject2.getString("idno")
                                val name1 = jsonObject2.getString("name")
                                val classname = jsonObject2.getString("class")
                                val classsec = jsonObject2.getString("section")
                                val photo = jsonObject2.getString("photo")
                                val model = TeacherChatModel(
                                    fileno, name1, classname, classsec, photo
                                )
                                chatDialogList.add(dialogReturn(idn, model))

                            }
                            // Runs once, after every student has been added, so the adapter
                            // receives the complete list.
                            initAdapter(dialogList)
                        }
                        else -> {
                            // getString throws if "msg" is absent, and the catch below then
                            // reports a JSON error instead.
                            val s = jsonObject.getString("msg")
                            showShortToast(this, s)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showJSONError(this)
                }
        }
    }


    /**
     * Handles every request code the same way: it shows a generic server error and logs the error
     * together with the code.
     */
    override fun onErrorResponse(error: VolleyError, requestCode: Int) {
        showServerError(this)
        showLog(this, "$error/-----$requestCode")
    }

    /**
     * Binds a list of Dialog objects with the teach_zzz fallback avatar. A tap opens the same
     * messaging screen with the same "id" and "name" extras.
     */
    private fun initAdapter2(list: ArrayList<Dialog>) {
        val dialogsAdaptr = DialogsListAdapter<Dialog>(ImageLoader { imageView, url, _ ->
            Glide.with(activity!!).load(url).error(R.drawable.teach_zzz).into(imageView)
        })
        dialogsAdaptr.setItems(list)
        dialogsAdaptr.setOnDialogClickListener{ dialog ->
            val intent = Intent(requireActivity(), DefaultMessagesActivityTeacher::class.java)
            intent.putExtra("id", dialog.id)
            intent.putExtra("name", dialog.dialogName)
            startActivity(intent)
        }
        requireView().findViewById<DialogsList>(R.id.dialogsList).setAdapter(dialogsAdaptr)
    }

    /**
     * For x = 3 the time is 9 minutes before now; Calendar.add handles rollover across hours and
     * days.
     */
    fun dialogReturn(x: Int, model: TeacherChatModel): Dialog {
        // Last message time is set x² minutes in the past
        val cal = Calendar.getInstance()
        cal.add(Calendar.MINUTE, -(x * x))
        return getDialog(x, cal.time, model)

    }

    fun getDialog(
            i: Int,
            lastMessageCreatedAt: Date,
            model: TeacherChatModel
    ): Dialog {
        // The section goes through isDisplayableString before it is placed in the parentheses
        // after the class name.
        val m ="Class- ${model.className}(${isDisplayableString(model.section)})"
        return Dialog(i.toString(), model.name, serverPath + model.photo, ArrayList(),
                Message("msg_$i",User("user_$i",model.name, serverPath +model.photo,false),m)
                , 0)
    }
    /**
     * Chooses the preview text for the last message. Type 0 shows the text itself, 5 and 6 give
     * fixed labels, and any other type, for example 2, gives "Media shared".
     */
    private fun getMsgMedia(type: Int, lastMsg: String): String {
        return when (type) {
            0 -> {
                lastMsg
            }
            5 -> {
                "Location shared"
            }
            6 -> {
                "Contact shared"
            }
            else -> {
                "Media shared"
            }
        }

    }
}
