/*
 * Looks up product details for subscription and in-app SKU lists through BillingService, either as
 * a Flow of Result values or as a direct suspending call.
 */
package com.gartevia.invis.domain.usecase.billing

import com.android.billingclient.api.ProductDetails
import com.gartevia.billing.BillingService
import com.gartevia.foundation.core.common.Result
import com.gartevia.foundation.vo.exception.LoadFailedException

import timber.log.Timber

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QueryProductDetailUseCase @Inject constructor(private val billingService: BillingService) {

    /**
     * The flow is cold, so each collection queries again. A null answer becomes
     * Error(LoadFailedException), and a thrown exception becomes Error(e). flowOn runs both the
     * query and catch on Dispatchers.IO.
     */
    fun query(subSkuList: List<String>, inAppSkuList: List<String>): Flow<Result<List<ProductDetails>>> = flow {
        Timber.d("subSkuList: $subSkuList, inAppSkuList: $inAppSkuList")
        val data = billingService.queryProductDetails(subSkuList, inAppSkuList)
        data?.let {
            emit(Result.Success(it))
        } ?: let {
            emit(Result.Error(LoadFailedException()))
        }
    }.catch { e ->
        emit(Result.Error(e))
    }.flowOn(Dispatchers.IO)

    /**
     * Returns the raw result, which may be null, and lets exceptions reach the caller.
     */
    suspend fun querySync(subSkuList: List<String>, inAppSkuList: List<String>) =
        billingService.queryProductDetails(subSkuList, inAppSkuList)
}
