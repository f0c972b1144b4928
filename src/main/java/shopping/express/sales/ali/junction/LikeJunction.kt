/*
 * Holds one product's like count and whether the user liked it.
 */
package shopping.express.sales.ali.junction;

data class LikeJunction(val productId: Long, val likeCounter: Int, @get:JvmName("isUserLiked") val userLiked: Boolean)
