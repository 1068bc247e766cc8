/*
 * Result of loading the one-time product's details: Loading, the details, or an error message.
 */
package billing

sealed class ProductDetailsState {
    data object Loading : ProductDetailsState()
    data class Success(val iapProductDetails: InAppProductDetails) : ProductDetailsState()
    data class Error(val message: String) : ProductDetailsState()
}
