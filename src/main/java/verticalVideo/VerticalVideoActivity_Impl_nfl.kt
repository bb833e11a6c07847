/*
 * Concrete subclass reusing all VerticalVideoActivity_Impl behaviour unchanged.
 */
package verticalVideo

class VerticalVideoActivity_Impl_nfl : VerticalVideoActivity_Impl()
