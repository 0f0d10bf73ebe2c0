package app.serialization;

import app.serialization.f_2;

public final class DefaultTypeResolver extends f_2 {
   /**
    * Shared instance with a null flag; m0 derives copies instead of changing it.
    */
   public static final DefaultTypeResolver INSTANCE = new DefaultTypeResolver(We.l.class, (Boolean)null);

   public DefaultTypeResolver(f_2 base, boolean firstFlag, boolean secondFlag) {
      super(base, firstFlag, secondFlag);
   }

   public DefaultTypeResolver(Class type, Boolean flag) {
      super(type, flag);
   }

   @Override
   public final Object a(Ze.k_2 context) {
      context.I.T.getClass();
      return kf.t_2.G;
   }

   @Override
   public final Object b(Ze.k_2 context) {
      return null;
   }

   // Dispatches on the current token id of the parser.
   @Override
   public final Object e(Ne.j_2 parser, Ze.k_2 context) {
      // One stack is created per call and passed down, so nested containers share it within a
      // single parse.
      A.s0_2 stack = new A.s0_2();
      kf.m_2 nodeFactory = context.I.T;
      Object result;
      kf.f_2 container;
      switch(parser.n()) {
      case 2:
         nodeFactory.getClass();
         result = new kf.v_2(nodeFactory);
         break;
      case 4:
      default:
         result = this.n0(parser, context);
         break;
      case 5:
         result = this.p0(parser, context, nodeFactory, stack);
         break;
      case 1:
         nodeFactory.getClass();
         container = new kf.v_2(nodeFactory);
         this.o0(parser, context, nodeFactory, stack, container);
         result = container;
         break;
      case 3:
         nodeFactory.getClass();
         container = new kf.a_2(nodeFactory);
         this.o0(parser, context, nodeFactory, stack, container);
         result = container;
      }

      return result;
   }

   @Override
   public final We.j_2 m0(boolean firstFlag, boolean secondFlag) {
      // Returns a new resolver built from this one rather than changing the shared instance.
      return new DefaultTypeResolver(this, firstFlag, secondFlag);
   }

   @Override
   public final Boolean p(We.e_2 config) {
      // Ignores the config and returns the flag held by the base class.
      return this.J;
   }
}
