package app.zalletix.hemao.sdk.IM;

/** Builds the product card of a product, as the gift and bargain screens name it. */
public class ProductMessageFactory extends IMMessageFactory {
}
