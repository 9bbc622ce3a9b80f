package unnamed

/** A link of a chain that AppUtils.resolveTarget walks. */
interface ChainLink

/** A link that only forwards to the next one. */
class ForwardingLink(@JvmField val next: ChainLink) : ChainLink

/** What a chain resolves to. */
interface LinkTarget
