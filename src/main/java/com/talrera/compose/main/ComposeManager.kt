/*
 * payV2 chains three asynchronous steps: it creates the order through PayService, passes the
 * returned order id and the pay type to Billing.pay, and, only when the channel reports success,
 * asks the server for the order's paid flag. Each failure shown here reports through onPayDone:
 * with no order id when the activity is null or creation fails, with the order id when the channel
 * fails, and with the server's paid flag, the order id and the answer after the query. A code of 0
 * or below counts as failure at both server steps.
 */
package com.talrera.compose.main

import androidx.fragment.app.FragmentActivity
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.module.app.App
import com.talrera.util.ToastUtil
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import standin.Billing

object ComposeManager {

    interface PayService {
        @POST("pay/order/create")
        fun createOrder(@Body req: PayReqV2): Call<BaseEntity<QueryOrderResp>>

        @GET("pay/order/query")
        fun queryOrder(@Query("orderId") orderId: String): Call<BaseEntity<QueryOrderResp>>
    }

    /** Creates the order on the server, runs the pay channel, then asks the server whether the order is paid. */
    @JvmStatic
    fun payV2(activity: FragmentActivity?, req: PayReqV2, listener: PayAdapter) {
        // Without an activity no order is created, and the listener hears failure at once, with no
        // order id and no answer.
        if (activity == null) {
            listener.onPayDone(false, null, null)
            return
        }
        // Creates a new service proxy on each call, shared by the create and query steps below.
        val service = App.retrofit.create(PayService::class.java)
        service.createOrder(req).enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {
            override fun onCallback(result: BaseEntity<QueryOrderResp>, code: Int) {
                // Failure is reported before result.data is read.
                if (code <= 0) {
                    listener.onPayDone(false, null, null)
                    return
                }
                val orderId = result.data.orderId
                Billing.pay(orderId, req.payType) { channelPaid ->
                    if (!channelPaid) {
                        // A toast is shown and the order id still reaches the listener, so the
                        // caller can follow up on that order.
                        ToastUtil.show("支付未完成")
                        listener.onPayDone(false, orderId, null)
                    } else {
                        // Success from the channel is not taken as payment; the server's paid flag
                        // decides the result.
                        service.queryOrder(orderId).enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {
                            override fun onCallback(result: BaseEntity<QueryOrderResp>, code: Int) {
                                // A failed query gives info null and paid false; for example code
                                // 0 reports false with the order id and no answer.
                                val info = if (code > 0) result.data else null
                                listener.onPayDone(info?.paid == true, orderId, info)
                            }
                        })
                    }
                }
            }
        })
    }
}
