package com.br.evdenia.model.security;

import com.br.evdenia.model.model.Usuario;
import com.br.evdenia.model.repository.UsuarioRepository;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Stateless setup: no session is kept, so every protected request is authenticated by
 * SecurityFilter.
 */
@Configuration
public class SecurityConfig {

    @Autowired
    SecurityFilter securityFilter;

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity httpSecurity) throws Exception {
        // Matchers are tried top to bottom and anyRequest() must stay last; only GET is opened on
        // /lanches, /restaurantes and /tipos, so POST, PUT and DELETE there still need
        // authentication.
        return httpSecurity
                // Desabilita proteção CSRF
                .csrf(csrf -> csrf.disable())
                .cors(cors -> cors.configure(httpSecurity)) // Mantém suporte a CORS
                // Define a política de sessão como stateless
                .sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                // Configura as regras de autorização para os endpoints
                .authorizeHttpRequests(authorize -> authorize
                        // Permite acesso livre para os endpoints de login e registro
                        .requestMatchers(HttpMethod.POST, "/auth/login").permitAll()
                        .requestMatchers(HttpMethod.POST, "/auth/register").permitAll()
                        // Permite acesso livre para outros endpoints GET
                        .requestMatchers(HttpMethod.GET, "/lanches/**").permitAll() // Permite acesso livre para lanches
                        .requestMatchers(HttpMethod.GET, "/restaurantes/**").permitAll() // Permite acesso livre para restaurantes
                        .requestMatchers(HttpMethod.GET, "/tipos/**").permitAll() // Permite acesso livre para tipos
                        // A página de erro fica aberta, para que a exceção chegue ao cliente com seu status
                        .requestMatchers("/error").permitAll()
                        // Qualquer outra requisição exige autenticação
                        .anyRequest().authenticated())
                // Adiciona o filtro de autenticação antes do filtro padrão
                .addFilterBefore(securityFilter, UsernamePasswordAuthenticationFilter.class)
                .build();
    }

    /**
     * Authenticates by login and checks the raw password against the stored hash with the BCrypt
     * encoder below.
     */
    @Bean
    public AuthenticationManager authenticationManager(UsuarioRepository usuarioRepository, PasswordEncoder passwordEncoder) {
        // Usa o login como identificador do usuário
        DaoAuthenticationProvider authenticationProvider = new DaoAuthenticationProvider();
        authenticationProvider.setUserDetailsService(login -> {
            // An unknown login throws here; by default DaoAuthenticationProvider reports it as bad
            // credentials.
            Usuario usuario = usuarioRepository.findByLogin(login)
                    .orElseThrow(() -> new UsernameNotFoundException("Usuário não encontrado"));
            // No authorities are granted, so every authenticated user passes the same rules;
            // getSenha() must hold a BCrypt hash for matching to succeed.
            return new User(usuario.getLogin(), usuario.getSenha(), Collections.emptyList()); // Retorna um UserDetails com login e senha
        });
        authenticationProvider.setPasswordEncoder(passwordEncoder);

        return new ProviderManager(authenticationProvider);
    }

    /**
     * BCrypt salts each hash, so equal passwords give different hashes; compare with matches(),
     * never with equals.
     */
    @Bean
    public PasswordEncoder passwordEncoder() {
        return new BCryptPasswordEncoder();
    }
}
